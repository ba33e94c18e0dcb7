/*
 * RecyclerView holder that keeps a banner item binding rooted at its view.
 */
package app.subscribe.ui

class BindingViewHolder(val viewBinding: BannerItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root)
