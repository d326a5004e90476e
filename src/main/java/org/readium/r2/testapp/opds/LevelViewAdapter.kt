/*
 * Shows a list of level strings as tinted labels, with ListAdapter diffing submitted lists through
 * LevelListDiff. The constructor submits the initial levels, and each bind tints the label
 * background with a color picked by row position. A tap passes the view and its string to
 * itemListener.
 */
package org.readium.r2.testapp.opds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.readium.r2.testapp.databinding.ItemBrowseLevelBinding
import org.readium.r2.testapp.utils.DrawableUtils

class LevelViewAdapter(
    levels: List<String> = ArrayList(),
    private val itemListener: (View, String) -> Unit
) : ListAdapter<String, RecyclerView.ViewHolder>(LevelListDiff()) {

    /**
     * Submits the constructor's list right away, so the adapter shows items without the caller
     * calling submitList.
     */
    init {
        this.submitList(levels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBrowseLevelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LevelHolder(binding)
    }

    inner class LevelHolder(val binding: ItemBrowseLevelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val item = getItem(bindingAdapterPosition)

                itemListener(it, item)
            }
        }

        fun bind(level: String, color: Int) {
            binding.levelLabel.text = level
            // SRC_ATOP paints the color only where the background drawable is already drawn, so
            // the drawable keeps its shape.
            binding.levelLabel.background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color, BlendModeCompat.SRC_ATOP
                )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = (holder as LevelHolder).binding.root.context
        // The color key comes from the position, not from the string: row 0 asks for "1D" and row
        // 2 for "3D", so moving a row changes its color.
        val color = DrawableUtils.getLevelColor("${position + 1}D", context)
        holder.bind(item, color)
    }

    private class LevelListDiff : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
