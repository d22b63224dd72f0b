/*
 * Maps inflated layouts to their generated binding classes for the data binding framework. A
 * layout resource id is first turned into a small private code through INTERNAL_LAYOUT_ID_LOOKUP,
 * then the root view's tag, a string such as "layout/activity_main_0", picks the exact binding
 * class, so the tag decides between layout variants. The reverse direction, tag to layout id, and
 * binding-variable id to name go through two nested tables filled once in static initializers.
 * collectDependencies hands back one further mapper from the data binding library.
 */
package com.melnorix.leakreporter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.databinding.ActivityAddCampaignBindingImpl;
import com.melnorix.leakreporter.databinding.ActivityAddCampaignHelpBindingImpl;
import com.melnorix.leakreporter.databinding.ActivityAddLeakBindingImpl;
import com.melnorix.leakreporter.databinding.ActivityAddLeakHelpBindingImpl;
import com.melnorix.leakreporter.databinding.ActivityLanguageBindingImpl;
import com.melnorix.leakreporter.databinding.ActivityLoginBindingImpl;
import com.melnorix.leakreporter.databinding.ActivityLoginBindingSw600dpImpl;
import com.melnorix.leakreporter.databinding.ActivityMainBindingImpl;
import com.melnorix.leakreporter.databinding.ActivitySignUpBindingImpl;
import com.melnorix.leakreporter.databinding.ActivityTosBindingImpl;
import com.melnorix.leakreporter.databinding.FragmentCampaignsBindingImpl;
import com.melnorix.leakreporter.databinding.FragmentContactsBindingImpl;
import com.melnorix.leakreporter.databinding.FragmentLeakDetailsBindingImpl;
import com.melnorix.leakreporter.databinding.FragmentLeaksBindingImpl;
import com.melnorix.leakreporter.databinding.FragmentRankingBindingImpl;
import com.melnorix.leakreporter.databinding.FragmentSettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the layouts of this module; every method reads only static tables, so an instance holds
 * no state of its own.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private codes 1 to 15, one per layout with a binding; they start at 1 because the lookup
     * reports an unknown layout as 0, which must never match a code.
     */
    private static final int LAYOUT_ACTIVITYADDCAMPAIGN = 1;

    private static final int LAYOUT_ACTIVITYADDCAMPAIGNHELP = 2;

    private static final int LAYOUT_ACTIVITYADDLEAK = 3;

    private static final int LAYOUT_ACTIVITYADDLEAKHELP = 4;

    private static final int LAYOUT_ACTIVITYLANGUAGE = 5;

    private static final int LAYOUT_ACTIVITYLOGIN = 6;

    private static final int LAYOUT_ACTIVITYMAIN = 7;

    private static final int LAYOUT_ACTIVITYSIGNUP = 8;

    private static final int LAYOUT_ACTIVITYTOS = 9;

    private static final int LAYOUT_FRAGMENTCAMPAIGNS = 10;

    private static final int LAYOUT_FRAGMENTCONTACTS = 11;

    private static final int LAYOUT_FRAGMENTLEAKDETAILS = 12;

    private static final int LAYOUT_FRAGMENTLEAKS = 13;

    private static final int LAYOUT_FRAGMENTRANKING = 14;

    private static final int LAYOUT_FRAGMENTSETTINGS = 15;

    /**
     * Resource id to private code, sized for the 15 layouts and filled once when the class loads,
     * before any getDataBinder call can read it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        // Each layout resource id appears once here; a layout left out would make getDataBinder
        // return null for it instead of a binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_campaign, LAYOUT_ACTIVITYADDCAMPAIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_campaign_help, LAYOUT_ACTIVITYADDCAMPAIGNHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_leak, LAYOUT_ACTIVITYADDLEAK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_leak_help, LAYOUT_ACTIVITYADDLEAKHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tos, LAYOUT_ACTIVITYTOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaigns, LAYOUT_FRAGMENTCAMPAIGNS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leak_details, LAYOUT_FRAGMENTLEAKDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaks, LAYOUT_FRAGMENTLEAKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    }

    /**
     * Builds the binding for one root view: the layout id must be in the lookup, and the view's
     * tag must equal one of the tags that layout was generated with.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray yields 0 for an id not in the table, such as a layout from another
        // module, so such ids fall through to the null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts; a known layout whose root has no tag is
            // treated as an error, not as a miss.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag by string equality with that layout's tags and either
            // returns a new binding or throws with the received tag in the message.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYADDCAMPAIGN: {
                    if ("layout/activity_add_campaign_0".equals(tag)) {
                        return new ActivityAddCampaignBindingImpl(component, view);
                    }
                    // Reached when the tag is some other string, for example another layout's tag,
                    // so a view bound with the wrong layout id fails here.
                    throw new IllegalArgumentException("The tag for activity_add_campaign is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYADDCAMPAIGNHELP: {
                    if ("layout/activity_add_campaign_help_0".equals(tag)) {
                        return new ActivityAddCampaignHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_campaign_help is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYADDLEAK: {
                    if ("layout/activity_add_leak_0".equals(tag)) {
                        return new ActivityAddLeakBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_leak is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYADDLEAKHELP: {
                    if ("layout/activity_add_leak_help_0".equals(tag)) {
                        return new ActivityAddLeakHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_leak_help is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLANGUAGE: {
                    if ("layout/activity_language_0".equals(tag)) {
                        return new ActivityLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
                }
                // activity_login has two variants; the tag names the resource folder, so a view
                // inflated from layout-sw600dp gets ActivityLoginBindingSw600dpImpl and one from
                // layout gets ActivityLoginBindingImpl, while both share one layout id.
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout-sw600dp/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingSw600dpImpl(component, view);
                    }
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSIGNUP: {
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new ActivitySignUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTOS: {
                    if ("layout/activity_tos_0".equals(tag)) {
                        return new ActivityTosBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tos is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCAMPAIGNS: {
                    if ("layout/fragment_campaigns_0".equals(tag)) {
                        return new FragmentCampaignsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_campaigns is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCONTACTS: {
                    if ("layout/fragment_contacts_0".equals(tag)) {
                        return new FragmentContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLEAKDETAILS: {
                    if ("layout/fragment_leak_details_0".equals(tag)) {
                        return new FragmentLeakDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_leak_details is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLEAKS: {
                    if ("layout/fragment_leaks_0".equals(tag)) {
                        return new FragmentLeaksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_leaks is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRANKING: {
                    if ("layout/fragment_ranking_0".equals(tag)) {
                        return new FragmentRankingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
            }
        }
        // Unknown layout ids end here; the switch has no default, but each code put in the lookup
        // has a case that returns or throws.
        return null;
    }

    /**
     * Variant for layouts whose root is several views; only the first view's tag is checked.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays give null before any lookup, so views[0] below is always present.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a known layout the first view must carry a tag, otherwise this throws like the
            // single-view method.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout is matched in this variant, so a tagged first view of a known layout also ends
        // with null.
        return null;
    }

    /**
     * Turns a root tag back into the layout resource id it came from.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for tags not in the table; that is mapped to 0 too, so callers
        // see 0 both for null and for unknown tags.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Turns a binding-variable id into its name, using the same numbering as BR.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 4, and that null is passed on as is.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 for the single entry; a fresh base-adapters mapper is created on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id-to-name table kept in a nested class, so it is built only the first time
     * convertBrIdToString touches it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // Ids 0 to 4 mirror BR._all, campaign, leak, user and viewModel; changing one side
            // without the other would give wrong names.
            sKeys.put(0, "_all");
            sKeys.put(1, "campaign");
            sKeys.put(2, "leak");
            sKeys.put(3, "user");
            sKeys.put(4, "viewModel");
        }
    }

    /**
     * Tag to layout resource id table, likewise built on first use, by getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

        static {
            // Keys must be the exact tags tested in getDataBinder; for example
            // "layout/activity_main_0" maps to activity_main, which INTERNAL_LAYOUT_ID_LOOKUP
            // turns into code 7.
            sKeys.put("layout/activity_add_campaign_0", com.melnorix.leakreporter.R.layout.activity_add_campaign);
            sKeys.put("layout/activity_add_campaign_help_0", com.melnorix.leakreporter.R.layout.activity_add_campaign_help);
            sKeys.put("layout/activity_add_leak_0", com.melnorix.leakreporter.R.layout.activity_add_leak);
            sKeys.put("layout/activity_add_leak_help_0", com.melnorix.leakreporter.R.layout.activity_add_leak_help);
            sKeys.put("layout/activity_language_0", com.melnorix.leakreporter.R.layout.activity_language);
            // Both activity_login tags map to the same id, so 16 keys cover 15 layouts and
            // getLayoutId cannot tell the two variants apart.
            sKeys.put("layout-sw600dp/activity_login_0", com.melnorix.leakreporter.R.layout.activity_login);
            sKeys.put("layout/activity_login_0", com.melnorix.leakreporter.R.layout.activity_login);
            sKeys.put("layout/activity_main_0", com.melnorix.leakreporter.R.layout.activity_main);
            sKeys.put("layout/activity_sign_up_0", com.melnorix.leakreporter.R.layout.activity_sign_up);
            sKeys.put("layout/activity_tos_0", com.melnorix.leakreporter.R.layout.activity_tos);
            sKeys.put("layout/fragment_campaigns_0", com.melnorix.leakreporter.R.layout.fragment_campaigns);
            sKeys.put("layout/fragment_contacts_0", com.melnorix.leakreporter.R.layout.fragment_contacts);
            sKeys.put("layout/fragment_leak_details_0", com.melnorix.leakreporter.R.layout.fragment_leak_details);
            sKeys.put("layout/fragment_leaks_0", com.melnorix.leakreporter.R.layout.fragment_leaks);
            sKeys.put("layout/fragment_ranking_0", com.melnorix.leakreporter.R.layout.fragment_ranking);
            sKeys.put("layout/fragment_settings_0", com.melnorix.leakreporter.R.layout.fragment_settings);
        }
    }
}
