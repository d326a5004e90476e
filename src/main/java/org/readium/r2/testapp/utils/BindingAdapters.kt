/*
 * Data-binding adapters that connect XML attributes to views: an avatar image picked by resource
 * name, a language dropdown click, a two-way text attribute for AutoCompleteTextView, and a
 * phone-number validity callback. The two-way text pair works as a loop: setText pushes model text
 * into the view only when it differs, the TextWatcher calls the binding listener after each edit,
 * and getTextString reads the value back.
 */
package org.readium.r2.testapp.utils

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.hbb20.CountryCodePicker
import org.readium.r2.testapp.R
import org.readium.r2.testapp.usermanagement.getResId
import org.readium.r2.testapp.utils.extensions.getElementFromStringArray

@BindingAdapter("imageResourceName")
fun setImageResourceName(view: ImageView, imageResName: String?) {
    // Falls back to nabu_avatars_00 when the name is blank, lacks "nabu_avatars", or getResId
    // returns -1.
    view.setImageDrawable(
        ContextCompat.getDrawable(
            view.context,
            if (imageResName.isNullOrBlank() ||
                !imageResName.contains("nabu_avatars")
            ) R.drawable.nabu_avatars_00
            else getResId(imageResName, R.drawable::class.java).let { resId ->
                if (resId != -1) resId else R.drawable.nabu_avatars_00
            }
        )
    )
}

@BindingAdapter("languageItemClickListener")
fun setLanguageItemClickListener(
    view: MaterialAutoCompleteTextView,
    itemClick: ItemClickInterface
) {
    // The clicked position indexes R.array.language_codes, and a missing element becomes an empty
    // string.
    view.setOnItemClickListener { _, _, position, _ ->
        itemClick.invoke(
            view.context.getElementFromStringArray(R.array.language_codes, position) ?: ""
        )
    }
}

@BindingAdapter("textIgnoreFilter")
fun setText(view: AutoCompleteTextView, text: CharSequence?) {
    val oldText = view.text
    // Same instance, or null against an empty field, counts as unchanged.
    if (text === oldText) {
        return
    } else if (text == null && oldText.isEmpty()) {
        return
    }
    // Spanned text is compared with equals so span changes still count, while plain text is
    // compared as strings.
    if (text is Spanned) {
        if (text == oldText) {
            return  // No change in the text.
        }
    } else if (text == null || text.toString() == oldText.toString()) {
        return
    }
    // Passing false turns off filtering, so setting text from the model does not open the
    // dropdown.
    view.setText(text, false)
}

@BindingAdapter("textIgnoreFilterAttrChanged")
fun setListener(view: AutoCompleteTextView, listener: InverseBindingListener) {
    view.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Tells binding the attribute changed, which triggers getTextString to read the value
            // back.
            listener.onChange()
        }
    })
}

@InverseBindingAdapter(attribute = "textIgnoreFilter")
fun getTextString(view: AutoCompleteTextView) = view.text.toString()

@BindingAdapter("ccp_onValidityChanged")
fun setCcpValidityChangeListener(
    view: CountryCodePicker,
    listener: CcpValidityChangeListener
) {
    view.setPhoneNumberValidityChangeListener { listener.invoke(it) }
}
