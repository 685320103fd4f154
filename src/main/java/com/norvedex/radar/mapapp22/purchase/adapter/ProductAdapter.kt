/*
 * Lists the store's packages first and the test packages after them in one RecyclerView. A
 * position below packages.size maps into packages, and the rest map into testPackages. Each bind
 * reads the selection and the design from SubscriptionHelper, so the helper holds the one
 * selection state. A tap writes the new selection there and rebinds every card to move the mark.
 * Both add methods append and never clear.
 */
package com.norvedex.radar.mapapp22.purchase.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.purchase.ProductPeriod
import com.norvedex.radar.mapapp22.purchase.SubscriptionHelper
import com.norvedex.radar.mapapp22.purchase.TestPackage
import com.norvedex.radar.mapapp22.purchase.databinding.SubsItemBinding
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price

/**
 * The paywall's plan cards: plan name and price, the selected one marked. A tap selects that plan
 * in the helper, which the Continue button buys.
 */
class ProductAdapter(private val context: Context, private val helper: SubscriptionHelper) :
    RecyclerView.Adapter<ProductAdapter.ProductHolder>() {

    private val packages = ArrayList<Package>()
    private val testPackages = ArrayList<TestPackage>()

    class ProductHolder(val binding: SubsItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun addPackages(list: List<Package?>) {
        packages.addAll(list.filterNotNull())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addTestPackages(list: List<TestPackage>) {
        testPackages.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The count covers both lists, which is why onBindViewHolder has to split the position.
     */
    override fun getItemCount(): Int = packages.size + testPackages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
        ProductHolder(SubsItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val type: PackageType
        val price: Price
        val selected: Boolean
        // With 3 store packages and 2 test ones, position 4 maps to testPackages[1].
        if (position < packages.size) {
            val item = packages[position]
            type = item.packageType
            price = item.product.price
            // === compares identity, so the card is marked only when the helper holds this very
            // object.
            selected = helper.getSelectedPackage() === item
        } else {
            val item = testPackages[position - packages.size]
            type = item.packageType
            price = item.product.mPrice
            selected = helper.getSelectedTestPackage() === item
        }
        val design = helper.getDesign()
        with(holder.binding) {
            subsItemName.text = ProductPeriod.getPackageTypeString(context, type)
            subsItemPrice.text = price.formatted
            (if (selected) design?.selectedProductBg else design?.unselectedProductBg)
                ?.let { subsItemCard.background = it }
            // INVISIBLE keeps the mark's space, so cards do not shift when the selection moves;
            // the badge uses GONE and frees its space.
            subsItemMark.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            design?.checkIcon?.let { subsItemMark.setImageDrawable(it) }
            // The yearly plan carries the best-price badge, the monthly one the most-popular badge
            // when the design shows it.
            val badge = when {
                type == PackageType.ANNUAL -> design?.bestPriceBg
                type == PackageType.MONTHLY && design?.mostPopularVisible == true -> design.mostPopularBg
                else -> null
            }
            subsItemBadge.visibility = if (badge != null) View.VISIBLE else View.GONE
            badge?.let { subsItemBadge.setImageDrawable(it) }
            root.setOnClickListener {
                // The position is read at click time rather than captured at bind. NO_POSITION
                // means the adapter's data is waiting for layout, and the tap is ignored.
                val at = holder.bindingAdapterPosition
                if (at == RecyclerView.NO_POSITION) return@setOnClickListener
                // Choosing a store package leaves selectedTestPackage as it was, and the reverse
                // holds too.
                if (at < packages.size) helper.setSelectedPackage(packages[at])
                else helper.setSelectedTestPackage(testPackages[at - packages.size])
                // Rebinds every card, so the old selection loses its mark and the new one gains
                // it.
                notifyDataSetChanged()
            }
        }
    }
}
