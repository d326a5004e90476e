/*
 * Data-binding adapters that let layouts bind any mix of before, on and after text-change
 * callbacks on a TextView. Each partial overload forwards to the three-argument setListener,
 * passing null for the callbacks it does not bind, and that overload wraps the non-null ones in
 * one TextWatcher. ListenerUtil stores that watcher under R.id.textWatcher, so each rebinding
 * removes the previous watcher before adding the new one, leaving at most one such watcher per
 * view.
 */
package org.readium.r2.testapp.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.ListenerUtil
import org.readium.r2.testapp.R

/**
 * Binding Adapters for TextView and its subclasses.
 */
@Suppress("unused")
object TextViewBindingAdapter {

    /**
     * BeforeTextChanged listener that observes changes to the text.
     */
    @BindingAdapter("android:beforeTextChanged")
    @JvmStatic
    fun setListener(
        textView: TextView,
        beforeTextChanged: BeforeTextChanged?
    ) {
        // Each overload covers one attribute combination, and data binding uses the overload whose
        // attributes are all set in the layout.
        setListener(textView, beforeTextChanged, null, null)
    }

    /**
     * OnTextChanged listener that observes changes to the text.
     */
    @BindingAdapter("android:onTextChanged")
    @JvmStatic
    fun setListener(
        textView: TextView,
        onTextChanged: OnTextChanged?
    ) {
        setListener(textView, null, onTextChanged, null)
    }

    /**
     * AfterTextChanged listener that observes changes to the text.
     */
    @BindingAdapter("android:afterTextChanged")
    @JvmStatic
    fun setListener(
        textView: TextView,
        afterTextChanged: AfterTextChanged?
    ) {
        setListener(textView, null, null, afterTextChanged)
    }

    /**
     * BeforeTextChanged and OnTextChanged listener that observes changes to the text.
     */
    @BindingAdapter("android:beforeTextChanged", "android:onTextChanged")
    @JvmStatic
    fun setListener(
        textView: TextView,
        beforeTextChanged: BeforeTextChanged?,
        onTextChanged: OnTextChanged?
    ) {
        setListener(textView, beforeTextChanged, onTextChanged, null)
    }

    /**
     * BeforeTextChanged and AfterTextChanged listener that observes changes to the text.
     */
    @BindingAdapter("android:beforeTextChanged", "android:afterTextChanged")
    @JvmStatic
    fun setListener(
        textView: TextView,
        beforeTextChanged: BeforeTextChanged?,
        afterTextChanged: AfterTextChanged?
    ) {
        setListener(textView, beforeTextChanged, null, afterTextChanged)
    }

    /**
     * OnTextChanged and AfterTextChanged listener that observes changes to the text.
     */
    @BindingAdapter("android:onTextChanged", "android:afterTextChanged")
    @JvmStatic
    fun setListener(
        textView: TextView,
        onTextChanged: OnTextChanged?,
        afterTextChanged: AfterTextChanged?
    ) {
        setListener(textView, null, onTextChanged, afterTextChanged)
    }

    /**
     * BeforeTextChanged, OnTextChanged and AfterTextChanged listener that observes changes to the text.
     */
    @BindingAdapter(
        "android:beforeTextChanged",
        "android:onTextChanged",
        "android:afterTextChanged"
    )
    /**
     * JvmStatic makes these real static methods, which the generated binding code calls.
     */
    @JvmStatic
    fun setListener(
        textView: TextView,
        beforeTextChanged: BeforeTextChanged?,
        onTextChanged: OnTextChanged?,
        afterTextChanged: AfterTextChanged?
    ) {
        val newValue: TextWatcher?

        newValue = if (beforeTextChanged == null && afterTextChanged == null && onTextChanged == null) {
            null
        } else {
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Each callback is null-checked on every event, since any subset of them may
                    // be bound.
                    beforeTextChanged?.beforeTextChanged(s, start, count, after)
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    onTextChanged?.onTextChanged(s, start, before, count)
                }

                override fun afterTextChanged(s: Editable) {
                    afterTextChanged?.afterTextChanged(s)
                }
            }
        }
        // trackListener returns the watcher previously stored under the tag and stores the new one
        // in its place, or clears the tag when newValue is null.
        val oldValue = ListenerUtil.trackListener(
            textView,
            newValue,
            R.id.textWatcher
        )
        // Removing the old watcher first stops repeated bindings from stacking watchers that would
        // fire the callbacks more than once.
        if (oldValue != null) {
            textView.removeTextChangedListener(oldValue)
        }
        if (newValue != null) {
            textView.addTextChangedListener(newValue)
        }
    }

    private const val TAG = "TextViewBindingAdapters"

    const val INTEGER = 1
    /**
     * SIGNED combines INTEGER with bit 0x2, giving 3.
     */
    const val SIGNED = INTEGER or 0x2
    const val DECIMAL = 5

    /**
     * Single-method callbacks that mirror TextWatcher's methods, so a layout can bind each one
     * separately.
     */
    interface AfterTextChanged {
        fun afterTextChanged(s: Editable)
    }

    interface BeforeTextChanged {
        /**
         * As in TextWatcher, count characters at start are about to be replaced by after new
         * characters.
         */
        fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        )
    }

    interface OnTextChanged {
        /**
         * As in TextWatcher, count new characters at start have just replaced before old ones.
         */
        fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        )
    }
}
