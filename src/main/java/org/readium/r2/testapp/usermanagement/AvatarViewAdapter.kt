/*
 * Shows 24 avatar drawables and reports each tap with the tapped drawable's resource id. The ids
 * are looked up by name through reflection once, when the adapter is built. The current selection
 * lives in selectedAvatarRes and is drawn as a primary-colour border plus an extra phrase in the
 * content description. Tapping does not change the selection: callers must call setSelectedAvatar
 * or clearSelectedAvatar, and each of those rebinds every item.
 */
package org.readium.r2.testapp.usermanagement

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Field
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleAvatarBinding
import org.readium.r2.testapp.utils.extensions.color

/**
 * Reads the static int field named resName from the given class, such as R.drawable. For a static
 * field the object passed to getInt is ignored. Any exception, such as an unknown name, is logged
 * and gives -1.
 */
fun getResId(resName: String, c: Class<*>): Int {
    return try {
        val idField: Field = c.getDeclaredField(resName)
        idField.getInt(idField)
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

class AvatarViewAdapter(private val avatarItemClickListener: (view: View, avatarRes:Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class AvatarHolder(private val binding: ItemRecycleAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read when the tap happens, so it matches the item's current
                // place in the adapter.
                val currentAvatarRes = avatars[bindingAdapterPosition]
                avatarItemClickListener(it, currentAvatarRes)
            }
        }

        fun bind(avatarRes: Int, position: Int) {
            val context = binding.root.context
            setItemDrawable(context, avatarRes)
            setItemBorder(context, avatarRes)
            setContentDescription(context, avatarRes, position)
        }

        private fun setItemDrawable(context: Context, avatarRes: Int) {
            // An id that failed lookup (-1) falls back to the first avatar drawable.
            val drawable = if (avatarRes != -1) {
                ContextCompat.getDrawable(context, avatarRes)
            } else ContextCompat.getDrawable(context, R.drawable.nabu_avatars_00)
            binding.currentAvatar.setImageDrawable(drawable)
        }

        private fun setItemBorder(context: Context, avatarRes: Int) {
            // With no selection, every item gets the grey border.
            val color: Int = if (selectedAvatarRes == null || avatarRes != selectedAvatarRes) {
                context.color(R.color.stroke_light_gray)
            } else context.color(R.color.colorPrimary)
            binding.currentAvatar.strokeColor = ColorStateList.valueOf(color)
        }

        private fun setContentDescription(context: Context, avatarRes: Int, position: Int) {
            var text =
                context.getString(R.string.avatar_description, "${position + 1}")
            if(avatarRes == selectedAvatarRes)
                text += context.getString(R.string.selected_avatar_description)
            binding.currentAvatar.contentDescription = text
        }
    }

    /**
     * Although declared after the inner class, this is set when the adapter is constructed, before
     * any holder reads it.
     */
    private val avatars = createAvatarsList()

    private fun createAvatarsList(): ArrayList<Int> {
        val avatars = arrayListOf<Int>()
        // Pads to two digits: i = 7 gives "nabu_avatars_07" and i = 12 gives "nabu_avatars_12".
        for (i in 1..24) {
            val resourceName: String = if (i < 10)
                "nabu_avatars_0"
            else
                "nabu_avatars_"
            avatars.add(getResId(resourceName + i, R.drawable::class.java))
        }
        return avatars
    }

    /**
     * Only setSelectedAvatar and clearSelectedAvatar change this; outside code can only read it.
     */
    var selectedAvatarRes: Int? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val binding = ItemRecycleAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AvatarHolder).bind(avatars[position], position)
    }

    override fun getItemCount() = avatars.size

    /**
     * Choosing the current selection again keeps it. A full rebind redraws both the old and the
     * new border.
     */
    private fun setSelectedAvatar(newAvatarRes: Int?) {
        selectedAvatarRes = newAvatarRes
        notifyDataSetChanged()
    }

    fun setSelectedAvatar(avatarName: String) {
        // An unknown name resolves to -1, which no successfully looked-up avatar matches, so every
        // valid item is then drawn unselected.
        val newAvatarRes = getResId(avatarName, R.drawable::class.java)
        setSelectedAvatar(newAvatarRes)
    }

    fun clearSelectedAvatar() {
        // Same effect as passing null to the private setter: no item keeps the highlight border.
        selectedAvatarRes = null
        notifyDataSetChanged()
    }
}
