/*
 * Most members forward their arguments to one platform or library call and return its result
 * unchanged, so callers reach these calls through a single holder object. The members share no
 * state and need no call order. Overloads of m differ only by parameter types, and m$1 takes the
 * same autofill parameters as one m overload but routes them to the virtual-structure call.
 */
package kotlin.io.path

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import android.widget.FrameLayout
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import java.nio.file.FileSystemException

// Outlined calls to platform APIs that are only present on newer Android levels.
object `FileVisitorImpl$$ExternalSyntheticApiModelOutline0` {

    @JvmStatic
    fun m(): ResourcesLoader {
        // A new loader is built on every call; none is cached or reused.
        return ResourcesLoader()
    }

    @JvmStatic
    fun m(layout: FrameLayout): WindowInsets? {
        // A null result is passed straight back, for example when the layout is not attached to a
        // window.
        return layout.rootWindowInsets
    }

    @JvmStatic
    fun m(layout: TextInputLayout): AutofillId? {
        return layout.autofillId
    }

    @JvmStatic
    fun m(file: String?): FileSystemException {
        // A null file argument is handed on as given.
        return FileSystemException(file)
    }

    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun m(
        bar: SearchBar,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        // The offsets reach the platform in left, top, right, bottom order, matching this method's
        // parameters.
        bar.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    @JvmStatic
    fun m(bar: SearchBar, callback: Runnable?) {
        bar.setHandwritingDelegatorCallback(callback)
    }

    @JvmStatic
    fun m(
        layout: TextInputLayout,
        autofillStructure: ViewStructure?,
        flags: Int,
    ) {
        layout.onProvideAutofillStructure(autofillStructure, flags)
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$1`(
        layout: TextInputLayout,
        autofillStructure: ViewStructure?,
        flags: Int,
    ) {
        // Same arguments as the autofill overload of m, sent to the virtual-structure variant
        // instead.
        layout.onProvideAutofillVirtualStructure(autofillStructure, flags)
    }
}
