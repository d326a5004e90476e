/*
 * Shows Child profiles in a RecyclerView, one row per child, with the name as text and in an
 * accessibility description. setChildren replaces the whole backing list and redraws every row.
 * Each holder attaches its click listener once, when it is created, and reports the row's adapter
 * position at the moment of the click; callers turn that position back into a Child with
 * getItemAt.
 */
package org.readium.r2.testapp.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleEditChildBinding
import org.readium.r2.testapp.usermanagement.models.Child

//
//Setup adapter, view binding, and item click listener on child profile selection.
//
class ChildProfileViewAdapter(
    private val users: MutableList<Child> = mutableListOf(),
    // Notified with the clicked item view and its position.
    private val userClickListener: (itemView: View, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemRecycleEditChildBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            ChildProfileHolder(it)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is supplied by RecyclerView and lies in 0 until itemCount.
        val child = users[position]
        (holder as ChildProfileHolder).bind(child)
    }

    fun setChildren(children: Collection<Child>) {
        users.clear()
        users.addAll(children)
        // The whole list is replaced, so every row is refreshed rather than only the rows that
        // changed.
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): Child = users[position]

    @Suppress("CanBePrimaryConstructorProperty")
    inner class ChildProfileHolder(private val binding: ItemRecycleEditChildBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once per holder, so recycled holders keep the listener and only the position read at
         * click time changes.
         */
        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter
                // update is still pending, and getItemAt(-1) would then fail.
                userClickListener(it, bindingAdapterPosition)
            }
        }

        fun bind(child: Child) {
            binding.childName.text = child.name

            // The child's name is inserted into the edit_profile_description format, so screen
            // readers announce which profile a row edits.
            val editDescription = binding.root.context.getString(R.string.edit_profile_description, child.name)
            binding.root.contentDescription = editDescription
        }
    }
}
