/*
 * Feeds a RecyclerView list of accounts to switch to, in which position 0 is always the parent
 * account and positions from 1 onward are the children, shifted by NORMAL_EXTRA_COUNT. Both row
 * kinds inflate the same item layout and differ only in holder: child rows show the child's
 * avatar, while the parent row shows a fixed default avatar and a fallback name. setChildren and
 * setParent replace the data and redraw the whole list. Clicks go to the two constructor lambdas,
 * which receive the raw row position or the current parent.
 */
package org.readium.r2.testapp.usermanagement

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleUserBinding
import org.readium.r2.testapp.usermanagement.models.Child
import org.readium.r2.testapp.usermanagement.models.Parent

class UserManagementViewAdapter(
    private val users: MutableList<Child> = mutableListOf(),
    private var parent: Parent? = null,
    private val userClickListener: (View, Int) -> Unit,
    private val parentClickListener: (View, Parent?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val USER_VIEW_HOLDER = 1
        const val PARENT_VIEW_HOLDER = 2
        /**
         * Count of rows placed before the children, which is the parent row; every child index is
         * the adapter position minus this.
         */
        const val NORMAL_EXTRA_COUNT = 1
    }

    /**
     * Position 0 is the parent row; every other position, including any past the child count, is
     * treated as a child row.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> PARENT_VIEW_HOLDER
            in 1..users.size -> USER_VIEW_HOLDER
            else -> USER_VIEW_HOLDER
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            USER_VIEW_HOLDER -> {
                val bindingHolder = ItemRecycleUserBinding.inflate(inflater, parent, false)
                UserHolder(bindingHolder)
            }
            PARENT_VIEW_HOLDER -> {
                val bindingHolder = ItemRecycleUserBinding.inflate(inflater, parent, false)
                ParentHolder(bindingHolder)
            }
            else -> {
                val bindingHolder = ItemRecycleUserBinding.inflate(inflater, parent, false)
                UserHolder(bindingHolder)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Adapter position 3 binds users[2], since the parent row occupies position 0.
            USER_VIEW_HOLDER -> (holder as UserHolder).bind(users[position - NORMAL_EXTRA_COUNT])
            // With no parent set yet, the row is left unbound until setParent triggers a full
            // redraw.
            PARENT_VIEW_HOLDER -> parent?.let { (holder as ParentHolder).bind(it) }
        }
    }

    /**
     * Always at least 1, so the parent row shows even when the child list is empty.
     */
    override fun getItemCount(): Int {
        return users.size + NORMAL_EXTRA_COUNT
    }

    /**
     * Expects a child row position of 1 or more, such as the position passed to userClickListener;
     * position 0 would index -1.
     */
    fun getItemAt(position: Int): Child {
        return users[position - NORMAL_EXTRA_COUNT]
    }

    /**
     * Copies into the owned list instead of keeping the caller's collection, then redraws every
     * row because no per-item change is reported.
     */
    fun setChildren(children: Collection<Child>) {
        users.clear()
        users.addAll(children)
        notifyDataSetChanged()
    }

    fun setParent(newParent: Parent) {
        parent = newParent
        notifyDataSetChanged()
    }

    inner class UserHolder(private val binding: ItemRecycleUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Passes the holder's current adapter position, which still includes the parent
            // offset, so the listener must map it through getItemAt.
            binding.root.setOnClickListener { v: View ->
                userClickListener(
                    v,
                    bindingAdapterPosition
                )
            }
        }

        fun bind(child: Child) {
            binding.name.text = child.name
            setContentDescription(child.name)
            // A child with no avatar name gets the default avatar resource directly.
            val avatarResId: Int =
                child.avatar?.let { getResId(it, R.drawable::class.java) }
                    ?: R.drawable.nabu_avatars_00
            setItemDrawable(binding.root.context, avatarResId)
        }

        /**
         * A resource id of -1 also falls back to the default avatar image.
         */
        private fun setItemDrawable(context: Context, avatarResId: Int) {
            val newThumbnail =
                if (avatarResId != -1) {
                    ContextCompat.getDrawable(context, avatarResId)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.nabu_avatars_00)
                }
            binding.itemImage.setImageDrawable(newThumbnail)
        }

        private fun setContentDescription(childName: String) {
            val description = binding.root.context
                .getString(R.string.switch_user_description, childName)
            binding.root.contentDescription = description
        }
    }

    inner class ParentHolder(private val binding: ItemRecycleUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Reads the adapter's parent field at click time, so the listener receives null if no
            // parent has been set.
            binding.root.setOnClickListener { v: View ->
                parentClickListener(
                    v,
                    parent
                )
            }
        }

        fun bind(parent: Parent) {
            setParentName(parent.name)
            setContentDescription(parent.name)
            setItemDrawable()
        }

        private fun setParentName(parentName: String) {
            // A blank name, including one made only of spaces, is replaced with the default
            // account name string.
            if (parentName.isNotBlank()) {
                binding.name.text = parentName
            } else {
                binding.name.text = binding.root.context
                    .getString(R.string.main_account_default_name)
            }
        }

        private fun setItemDrawable() {
            val newThumbnail: Drawable? =
                ContextCompat.getDrawable(binding.root.context, R.drawable.nabu_avatars_00)
            binding.itemImage.setImageDrawable(newThumbnail)
        }

        private fun setContentDescription(parentName: String) {
            val parentNameForContentDescription =
                parentName.takeIf { it.isNotBlank() }
                    ?: binding.root.context.getString(R.string.main_account_default_name)
            val description = binding.root.context
                .getString(R.string.switch_user_description, parentNameForContentDescription)
            binding.root.contentDescription = description
        }
    }
}
