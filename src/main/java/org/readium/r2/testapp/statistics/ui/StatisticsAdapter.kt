package org.readium.r2.testapp.statistics.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ItemRecycleStatisticsBinding
import org.readium.r2.testapp.utils.extensions.getFloatCompat

import timber.log.Timber

/**
 * List adapter for displaying APP statistics data.
 *
 * By default, only half of items are shown, from the first one.
 * Only items that are gonna displayed after calling [submitList] are considered.
 * This adapter works with a fixed list, which cannot be modified after it is submitted.
 *
 */
class StatisticsAdapter(isShowingAllItems: Boolean = false) :
    ListAdapter<StatisticUiModel, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(StatisticUiDiff()).build()
    ) {
    /**
     * Recomputed for each submitted list and stays 0 until the first one arrives.
     */
    private var minShownItemsCount: Int = 0

    private val _isShowingAllItems = MutableStateFlow(isShowingAllItems)

    /**
     * Necessary to preserve spans when setting text on view.
     */
    val spannableFactory = object : Spannable.Factory() {
        // Returns its input without copying, so the view holds the holder's builder itself. Text
        // that is not Spannable throws ClassCastException.
        override fun newSpannable(source: CharSequence?): Spannable = source as Spannable
    }

    override fun onCurrentListChanged(
        previousList: MutableList<StatisticUiModel>,
        currentList: MutableList<StatisticUiModel>
    ) {
        // Integer division: 5 items show 2, and a single item shows 0 until the list is expanded.
        minShownItemsCount = currentList.size / RecyclerConstants.ITEM_DIVISION_RATIO

        super.onCurrentListChanged(previousList, currentList)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemRecycleStatisticsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return StatisticHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val statisticHolder = holder as StatisticHolder
        statisticHolder.bind(item)
    }

    override fun getItemCount(): Int {
        // super.getItemCount() is always the full list size, so the collapsed count is reported
        // here instead.
        return if (_isShowingAllItems.value) super.getItemCount()
        else minShownItemsCount
    }

    /**
     * The current state of list items. Whether all of them are shown or only half of them.
     */
    fun isShowingAllItems(): StateFlow<Boolean> = _isShowingAllItems.asStateFlow()

    /**
     * Show and hide overflow statistics items and update [isShowingAllItems] state.
     */
    fun toggleShowOverflowItems() {
        // must have all the original items, even if we're to display max half of them
        val hiddenItemsCount = abs(super.getItemCount() - minShownItemsCount)
        val isShowingAllItems = _isShowingAllItems.value

        when {
            isShowingAllItems -> hideOverflowItems(hiddenItemsCount)

            !isShowingAllItems -> showOverflowItems(hiddenItemsCount)
        }

        // The flag flips only after the range change is notified, so the next toggle takes the
        // opposite branch.
        _isShowingAllItems.value = !isShowingAllItems
    }

    private fun showOverflowItems(overflowItemsCount: Int) {
        // Inserts the hidden tail after the shown head. For example, with 5 items and 2 shown,
        // positions 2 to 4 are added.
        notifyItemRangeInserted(minShownItemsCount, overflowItemsCount)
    }

    private fun hideOverflowItems(overflowItemsCount: Int) {
        notifyItemRangeRemoved(minShownItemsCount, overflowItemsCount)
    }

    inner class StatisticHolder(private val binding: ItemRecycleStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Lazy, so the ratio resource is read once per holder, on its first bind.
         */
        private val statisticValueSizeSpan: RelativeSizeSpan by lazy {
            val sizeRatio =
                binding.root.context.resources.getFloatCompat(R.dimen.statistics_bigger_item_text_ratio)
            return@lazy RelativeSizeSpan(sizeRatio)
        }

        /**
         * One builder per holder, rewritten in place on every bind.
         */
        private val itemText = SpannableStringBuilder()

        init {
            binding.statistic.setSpannableFactory(spannableFactory)
        }

        fun bind(item: StatisticUiModel) {
            val resources = binding.root.context.resources
            val fullText = resources.getString(item.nameRes, item.value)
            val valueString = item.value.toString()
            // Finds the first occurrence of the digits. If the name text has the same digits
            // earlier, the span lands there.
            val spanStartIndex = fullText.indexOf(valueString)
            if (spanStartIndex == INVALID_INDEX) {
                Timber.e("Statistic value is not found in the full statistic text!")
                // On a miss the view keeps whatever text it showed from an earlier bind.
                return
            }

            applyTextAndSpanChanges(fullText, spanStartIndex, valueString.length)

            binding.statistic.setText(itemText, TextView.BufferType.SPANNABLE)
        }

        /**
         * Apply text and span changes, reusing [SpannableStringBuilder] instead od allocating new one
         * for each view holder.
         */
        private fun applyTextAndSpanChanges(
            completeText: String,
            valueStartIndex: Int,
            valueTextLength: Int
        ) {
            itemText.apply {
                // Both clears are needed, so no text or span from the previous item survives the
                // reuse.
                clear()
                clearSpans()
                append(completeText)
                // Covers exactly the value digits. In "Last Read 12 times" it spans indices 10 up
                // to 12.
                setSpan(
                    statisticValueSizeSpan,
                    valueStartIndex,
                    valueStartIndex + valueTextLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private object RecyclerConstants {
        const val ITEM_DIVISION_RATIO = 2
    }

    private class StatisticUiDiff : DiffUtil.ItemCallback<StatisticUiModel>() {
        override fun areContentsTheSame(oldItem: StatisticUiModel, newItem: StatisticUiModel): Boolean =
            oldItem.nameRes == newItem.nameRes && oldItem.value == newItem.value

        /**
         * Identity comparison: an equal item from a newly submitted list counts as a different
         * item.
         */
        override fun areItemsTheSame(oldItem: StatisticUiModel, newItem: StatisticUiModel): Boolean =
            oldItem === newItem

    }
}

/**
 * What String.indexOf returns when the text is not found.
 */
private const val INVALID_INDEX = -1
