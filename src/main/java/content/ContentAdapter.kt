package content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.startup.ContentData
import find.phone.location.whistle.databinding.ItemContentBinding

/**
 * The sound chooser's rows: picture, label and badge (the lock, or the mark of the chosen item);
 * a tap on a row hands it to [onClick].
 */
class ContentAdapter(private val onClick: (ContentData) -> Unit) :
    ListAdapter<ContentData, ContentAdapter.Holder>(SameItem) {

    class Holder(val binding: ItemContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.title.text = item.header
        holder.binding.icon.setImageResource(item.icon)
        // A badge id of 0 names no drawable (the theme had no lock icon): no badge then.
        val badge = item.badge?.takeIf { it != 0 }
        holder.binding.badge.isVisible = badge != null
        badge?.let(holder.binding.badge::setImageResource)
        /**
         * The click captures the item of this bind, so a recycled holder reports its current row.
         */
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    private object SameItem : DiffUtil.ItemCallback<ContentData>() {
        /**
         * An item's identity is its name plus its list key, so the same name in two lists stays
         * two items.
         */
        override fun areItemsTheSame(oldItem: ContentData, newItem: ContentData) =
            oldItem.name == newItem.name && oldItem.key == newItem.key

        /**
         * Data-class equality, so a change to any field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: ContentData, newItem: ContentData) = oldItem == newItem
    }
}
