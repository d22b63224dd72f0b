/*
 * Shows leak images in ImageViews through Glide and prefetches server images into Glide's cache. A
 * single instance is created by init and returned by getInstance, which logs and returns null
 * until init has run; the context passed in is not kept. For display, the Leak and Image overloads
 * pick one or more paths and hand them to loadImage(String, ImageView, boolean, RequestBuilder),
 * which turns server-relative paths into URLs, tells local files from URLs and chains further
 * paths as error fallbacks. For prefetching, loadAllImagesInCache gathers the close and distant
 * images of every leak and requests the medium and original size of each.
 */
package com.melnorix.leakreporter.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.melnorix.leakreporter.AppConstants;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.SDT;
import com.melnorix.leakreporter.interfaces.ExecutorTaskCallback;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Image;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PicassoCache {

    private static PicassoCache instance;

    public static void init(Context context) {
        instance = new PicassoCache(context);
    }

    public static PicassoCache getInstance() {
        if (instance == null) {
            Log.e("PicassoCache", "PicassoCache must be init with context before using it");
            return null;
        }
        return instance;
    }

    public PicassoCache(Context c) {
    }

    /**
     * An unsent image, which holds local paths, takes precedence over the server image, and for it
     * the size is ignored: close uses the close path, any other type the big path. With no path at
     * all the no-photo drawable is shown.
     */
    public void loadImage(Leak leak, ImageView imageView, Image.LeakImage type, Image.ImageType size) {
        Image image = (type == Image.LeakImage.close) ? leak.getCloseImage() : leak.getDistantImage();
        UnsendImage unsendImage = leak.getUnsendImage();
        String imagePath = null;

        // Cleared first so an image from an earlier load is not left visible while the new one
        // loads.
        imageView.setImageDrawable(null);
        if (unsendImage != null) {
            imagePath = type == Image.LeakImage.close ? unsendImage.getCloseImagePath() : unsendImage.getBigImagePath();
        }
        else if (image != null) {
            imagePath = image.getImagePathForType(size);
        }

        if (imagePath != null) {
            loadImage(imagePath, imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_no_photo);
        }
    }

    public void loadImage(Image image, ImageView imageView, Boolean thumbs) {
        List<String> urls = new ArrayList<>();
        List<String> keys = new ArrayList<>();

        // With thumbs the original size is tried first and the medium size becomes its error
        // fallback; without, only the medium size is loaded. Example: the list [original, medium]
        // makes medium the fallback of original.
        if (thumbs) {
            urls.add(image.getImagePathURLForType(Image.ImageType.original));
            keys.add(image.getImageNameForType(Image.ImageType.original));
            urls.add(image.getImagePathURLForType(Image.ImageType.medium));
            keys.add(image.getImageNameForType(Image.ImageType.medium));
        } else {
            urls.add(image.getImagePathURLForType(Image.ImageType.medium));
            keys.add(image.getImageNameForType(Image.ImageType.medium));
        }

        loadImageAtIndex(urls, 0, imageView);
    }

    public void showThumbnails(Leak leak, ImageView imageView) {
        // The close image is preferred unless its medium path ends in missing.png, in which case
        // the distant image is used.
        Boolean hasServerImage = (leak.getCloseImage() != null || leak.getDistantImage() != null);
        if (hasServerImage) {
            boolean badImagePath = leak.getCloseImage() != null
                    && leak.getCloseImage().getMediumPath().endsWith("missing.png");
            loadImage(leak, imageView, (leak.getCloseImage() != null && !badImagePath)
                    ? Image.LeakImage.close : Image.LeakImage.distant, Image.ImageType.medium);
        } else {
            UnsendImage unsendImage = leak.getUnsendImage();

            if (unsendImage != null) {
                // Without server images the unsent big path is tried before the close one; if an
                // unsent image has neither path, the view is left as it was.
                if (unsendImage.getBigImagePath() != null) {
                    loadImage(leak, imageView, Image.LeakImage.distant, Image.ImageType.medium);
                } else if (unsendImage.getCloseImagePath() != null) {
                    loadImage(leak, imageView, Image.LeakImage.close, Image.ImageType.medium);
                }
            } else {
                imageView.setImageResource(R.drawable.ic_no_photo);
            }
        }
    }

    public void loadImage(String imagePath, ImageView imageView) {
        loadImage(imagePath, imageView, null);
    }

    public void loadImage(String imagePath, ImageView imageView, RequestBuilder fallback) {
        loadImage(imagePath, imageView, true, fallback);
    }

    public RequestBuilder loadImage(String imagePath, ImageView view, boolean showPlaceholder, RequestBuilder requestBuilder) {
        boolean isFile;
        // Paths starting with /system or /images are relative to the server and get SERVER_URL
        // prepended; any other path is loaded from disk if such a file exists, and otherwise
        // passed to Glide as a string model.
        if (imagePath.startsWith("/system") || imagePath.startsWith("/images")) {
            imagePath = AppConstants.SERVER_URL  + imagePath;
            isFile = false;
        } else {
            isFile = new File(imagePath).exists();
        }

        RequestManager glideRequest;
        glideRequest = Glide.with(view);
        RequestOptions options = new RequestOptions();
        // The no-photo drawable always shows on error, and also while loading unless
        // showPlaceholder is false, as in loadImageAtIndex where a fallback chain is built.
        options.error(R.drawable.ic_no_photo);
        if (showPlaceholder) {
            options.placeholder(R.drawable.ic_no_photo);
        }

        RequestBuilder<Drawable> glideRequestBuilder;
        if (isFile) {
            glideRequestBuilder = glideRequest.load(new File(imagePath));
        } else {
            glideRequestBuilder = glideRequest.load(imagePath);
        }
        // The options go on this load alone, not on the screen's shared defaults.
        glideRequestBuilder = glideRequestBuilder.apply(options);

        // Glide starts the given request only if this load fails, which is how loadImageAtIndex
        // chains several paths into one view.
        if (requestBuilder != null)
            glideRequestBuilder.error(requestBuilder);

        glideRequestBuilder.into(view);

        // Returned so a caller can use this request as the error fallback of another one.
        return glideRequestBuilder;
    }

    /**
     * Builds the chain from the end: for two paths the call for index 1 runs first and its request
     * becomes the error fallback of index 0. Each level already calls into(view), but the outer
     * call's into(view) replaces the pending request on the same view, so index 0 is the request
     * left running.
     */
    private RequestBuilder loadImageAtIndex(List<String> imagePaths, int index, ImageView imageView) {
        try {
            // The path is read first so that running past the end of the list stops the recursion
            String imagePath = imagePaths.get(index);
            RequestBuilder request = loadImageAtIndex(imagePaths, index + 1, imageView);
            return loadImage(imagePath, imageView, false, request);
        }
        catch (Exception e) {
            // Reached when the index passes the end of the list, so the last path gets a null
            // fallback; any other exception in the chain also yields null.
            return null;
        }
    }

    public void loadAllImagesInCache(List<Campaign> campaigns, final ExecutorTaskCallback callback) {

        // Returns without calling the callback when offline or when there are no campaigns.
        if(!AppUtils.hasInternetConnection(SDT.context) || campaigns == null || campaigns.isEmpty()) {
            return;
        }

        Log.d("ITWLog", "loadAllImagesInCache: ");
        Log.d("ITWLog", "loadAllImagesInCache campaigns size : " + campaigns.size());

        List<Leak> leaks = new ArrayList<>();
        ArrayList<Image> allImagesToCache = new ArrayList<>();

        for (Campaign camp : campaigns) {
            if(camp.getLeaks() != null)
                leaks.addAll(camp.getLeaks());
        }
        Log.d("ITWLog", "loadAllImagesInCache leaks size : " + leaks.size());

        // Only the distant and close images of each leak are collected; a leak with neither adds
        // nothing.
        for (Leak l : leaks) {
            if(l.getDistantImage() != null)
                allImagesToCache.add(l.getDistantImage());
            if(l.getCloseImage() != null)
                allImagesToCache.add(l.getCloseImage());
        }

        if (allImagesToCache.size() > 0) {
            for (Image img : allImagesToCache) {
                loadAndStoreImage(img);
            }
        }
        Log.d("ITWLog", "loadAllImagesInCache, images size : " + allImagesToCache.size());

        // The callback runs once the downloads have been requested, not when they finish, since
        // loadAndStoreImage(Image) only submits them to Glide.
        if (callback != null) {
            callback.onTasksFinished();
        }
    }

    public void loadAndStoreImages(List<Image> images, boolean onSameThread) {
        for (Image img : images) {
            loadAndStoreImage(img, onSameThread);
        }
        waitCompletion();
    }

    public void loadAndStoreImage(Image img) {
        loadAndStoreImage(img, false);
    }

    public void loadAndStoreImage(Image img, boolean onSameThread) {
        loadAndStoreImage(img, onSameThread, null);
    }

    public void loadAndStoreImage(Image img, boolean onSameThread, final ExecutorTaskCallback callback) {

        if (img == null) {
            return;
        }
        // With onSameThread false the downloads are handed to Glide without waiting; with true the
        // medium and original paths each get a new thread that waits for the file. A null image
        // does nothing.
        if (!onSameThread) {
            loadAndStoreImage(img.getMediumPath());
            loadAndStoreImage(img.getOriginalPath());
        } else {
            loadImageAsync(img.getMediumPath());
            loadImageAsync(img.getOriginalPath());
        }
    }

    public void loadAndStoreImage(String url) {
        if (url != null) {
            if (url.startsWith("/system") || url.startsWith("/images")) {
                url = AppConstants.SERVER_URL + url;
            }
            try {
                // submit returns at once without waiting, so the log line below reports the
                // request, not a finished download.
                Glide.with(SDT.context)
                        .downloadOnly()
                        .load(url)
                        .submit();
                Log.d("PoolThreads", "Image stored at " + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadImageAsync(String imageUrl) {
        if (imageUrl != null) {
            if (imageUrl.startsWith("/system") || imageUrl.startsWith("/images")) {
                imageUrl = AppConstants.SERVER_URL + imageUrl;
            }

            final String finalUrl = imageUrl;

            // The thread blocks on get until Glide has the file, so the log line runs only after a
            // successful download; a failed download ends in an ExecutionException that is
            // printed.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.with(SDT.context)
                                .asFile()
                                .load(finalUrl)
                                .submit()
                                .get();
                        Log.d("PoolThreads", "Image stored at " + finalUrl);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                }
            });
            t.start();
        }
    }

    public void waitCompletion() {
    }

}
