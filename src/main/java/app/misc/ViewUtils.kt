/*
 * Inflates a layout with the parent's context, passing the parent so that its layout params apply
 * even when attachToRoot is false.
 */
package app.misc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Small view-inflation helper.
 */
object ViewUtils {
    @JvmStatic
    fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, attachToRoot)
}
