/*
 * Builds and binds Leanback cards for VOD items, series and episodes, sizing each card from the
 * screen width and choosing its image and background from the item type and whether it is a "+"
 * card. onCreateViewHolder creates a focusable card with border padding and a first background.
 * onBindViewHolder then sets the shared cardWidth and cardHeight fields for the item type before
 * setCardView reads them. It marks the plus state before updateCardBackground reads it to pick a
 * drawable pair. Focus changes only flip the card's selected flag and notify the optional
 * FocusListener.
 */
package io.nn.lpop

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter

import com.fof.android.vlcplayer.R
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel
import com.ixsalin.iptv.android.models.SeriesInfoModel
import com.ixsalin.iptv.android.models.SeriesModel
import com.ixsalin.iptv.android.models.VodModel
import com.ixsalin.iptv.android.utils.UtilMethods

/**
 * The presenter holds one context, one background pair and one width/height pair for all its
 * cards, so every bind overwrites the values left by the previous one.
 */
class CardPresenterWO(
    var onLongClickListener: ItemLongClickListener,
    private val showInfo: Boolean,
    private val measureView: View? = null,
    private val selectedMenu: String? = null,
    private val showPlusTitle: Boolean = false,
    var focusListener: FocusListener? = null,
    var alternateStyle: Boolean = false
) : Presenter() {

    /**
     * Notified only when a card gains focus, not when it loses it.
     */
    interface FocusListener {
        fun onCardFocused()
    }

    companion object {
        const val TAG = "CardPresenterWO"
        const val SMALL_CARD_WIDTH = 80
        const val SMALL_CARD_HEIGHT = 90
        const val LANDSCAPE_CARD_HEIGHT = 90
        const val GRID_CARD_HEIGHT = 90
        const val TITLE_CARD_HEIGHT = 76
        const val WIDE_CARD_WIDTH = 140
        const val LARGE_CARD_WIDTH = 288
        const val MEDIUM_CARD_WIDTH = 125
        const val LARGE_CARD_HEIGHT = 288
        const val POSTER_CARD_WIDTH = 165
        const val PLUS_CARD_WIDTH = 156
        const val PLUS_CARD_HEIGHT = 156

        /**
         * Kept in the companion, so the presenter is passed in explicitly; the card's isSelected
         * always mirrors hasFocus, and the listener fires only when focus is gained.
         */
        private fun onCardFocusChange(
            v: View?,
            hasFocus: Boolean,
            focusableView: FocusCardView,
            cardPresenterWO: CardPresenterWO,
        ) {
            if (hasFocus) {
                cardPresenterWO.focusListener?.onCardFocused()
            }
            Log.e(TAG, "setSelected:  updateCardBackgroundColor focus change selected=" + hasFocus + "   v=" + v)
            focusableView.isSelected = hasFocus
        }
    }

    /**
     * These lateinit fields are first assigned in onCreateViewHolder, so any size or background
     * helper called before a view holder exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var mSelectedBackgroundColor: Drawable
    private lateinit var mDefaultBackgroundColor: Drawable

   /**
    * Shared by all cards and rewritten on each bind; setCardView reads whatever the latest bind
    * stored here.
    */
   private var cardWidth = 0
   private var cardHeight = 0
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        mContext = parent.context
        // Initialize the two background variations
        mDefaultBackgroundColor = ColorDrawable(ContextCompat.getColor(
            mContext,
            R.color.transparent
        ))
        // Both drawables start as the same transparent color; updateCardBackground below replaces
        // them with resource drawables before the holder is returned.
        mSelectedBackgroundColor =    ColorDrawable(ContextCompat.getColor(
            mContext, R.color.transparent
        ))

        val cardView = FocusCardView(parent.context,this)
        cardView.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onCardFocusChange(view, hasFocus, cardView, this) }
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true

        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Leaves a 10-pixel left margin between neighbouring cards and none on the other sides.
        layoutParams.setMargins(10, 0, 0, 0)
        val resources = mContext.resources
        val outerBorderSize = resources.getDimension(com.premium.services.player.R.dimen.selected_card_view_outer_border_size)
        val innerBorderSize = resources.getDimension(com.premium.services.player.R.dimen.selected_card_view_inner_border_size)
        // Padding covers both border rings and is truncated to whole pixels, e.g. 3.5 + 2.5 gives
        // 6 px on every side.
        val totalBorder = innerBorderSize + outerBorderSize
        val paddingInPx = totalBorder.toInt()

        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.layoutParams = layoutParams

        cardView.setInfoVisibility(View.GONE)
        cardView.background =mDefaultBackgroundColor
        cardView.setPadding(paddingInPx,paddingInPx,paddingInPx,paddingInPx)

        cardWidth = UtilMethods.dpToPixels(getCardTitleHeight())
        cardHeight = UtilMethods.dpToPixels(PLUS_CARD_HEIGHT) // Default height

        // At this point isPlusCard has not been set for this card yet, so the chosen drawables
        // depend on the view's initial plus state.
        updateCardBackground(cardView, false) // Initialize as not focused
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        Log.e(TAG, "onBindViewHolder: called:" + item.javaClass)
        val cardView = viewHolder.view as NetFlixVodSeriesCardView
        // Returning true consumes the long press, so no click is delivered after it.
        cardView.setOnLongClickListener { onLongClickListener.onItemLongClick(viewHolder, item); true }

        // Only VodModel, SeriesModel and SeriesInfoModel.Episodes are handled; any other item gets
        // only the long-click listener and keeps the previous content.
        if (item is VodModel) {
            // With 1800 px of usable width this gives 300 wide and 200 high; in the SHOWS menu the
            // height becomes the poster width instead.
            cardWidth = getVodCardWidth()
             cardHeight = getCardWidth()
            if (isShowsSelected()) {
                cardHeight = getPosterWidth()
            }
            setCardView(cardView, item.name ?: "",item.stream_icon ?: "" , item)
            Log.e(TAG, "onBindViewHolder: called  vod name:" + item.name)

            if (item.name == "+") {
                // The plus flag must be set before updateCardBackground, which reads isPlusCard to
                // choose the drawable pair.
                cardView.setIsPlusCard(true)
            } else {
                cardView.setIsPlusCard(false)
            }
            updateCardBackground(cardView, false) // Initialize as not focused


        } else if (item is SeriesModel) {
            cardWidth = getVodCardWidth()
            cardHeight = getCardWidth()

            setCardView(cardView, item.name ?: "",item.stream_icon ?: "" ,item)
            Log.e(TAG, "onBindViewHolder: called  series name:" + item.name)
            if (item.name == "+") {
                cardView.setIsPlusCard(true)
            } else {
                cardView.setIsPlusCard(false)
            }
            updateCardBackground(cardView, false) // Initialize as not focused

        } else if (item is SeriesInfoModel.Episodes) {
            // Episodes use fixed pixel offsets: with 1800 px usable width, 300 - 130 = 170 wide
            // and 200 + 150 = 350 high.
            cardWidth = getVodCardWidth()-130
            cardHeight = getCardWidth()+150
            setCardView(cardView, item.title ?: "",item.movie_image ?: "" , item)
            Log.e(TAG, "onBindViewHolder: called  series name:" + item.title)
            Log.e(TAG, "onBindViewHolder: called  series e img:" + item.movie_image)
            if (item.title == "+") {
                cardView.setIsPlusCard(true)
            } else {
                cardView.setIsPlusCard(false)
            }
            updateCardBackground(cardView, false) // Initialize as not focused

        }
    }

    /**
     * Nothing is cleared here; the long-click listener from the last bind stays on the view until
     * the next bind replaces it.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    fun getWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The result depends only on measureView: its measured width minus 250, or 600 when none
        // was given; a view measuring 1450 gives 1200.
        val width = if (measureView != null) measureView.measuredWidth - 250 else 600
        Log.e(TAG, "getWidth: measuredWidth:" + measureView?.measuredWidth)
        Log.e(TAG, "getWidth: width:$width")
        return width
    }
    private fun getVodCardWidth():Int{
        val cardIntWidth = UtilMethods .getScreenWidth(this.mContext) -UtilMethods.getMargin(2)
        // Division by 9 happens first, then the 231/154 scale in integer math: 1800 / 9 = 200, 200
        // * 231 = 46200, 46200 / 154 = 300.
        return  (cardIntWidth/9)*231/154
    }
    private fun setCardView(cardView:NetFlixVodSeriesCardView ,name:String ,bgImageUrl:Any ,item:Any, group: String = ""){
        // Passes height before width, taken from the shared fields set by the caller just before
        // this call.
        cardView.setSize(cardHeight, cardWidth)
        cardView.setTitle(name,cardHeight)
        Log.e(TAG, "plus >> setCardView: name VodSeries=" + name)
        Log.e(TAG, "plus >> setCardView: name bgImageUrl=" + bgImageUrl)
        // A "+" card skips image loading entirely and shows the plus layout.
        if (name == "+") {
            cardView.showPlusCard()
        } else {
            // With an empty URL the placeholder resource itself is loaded as the image, with the
            // same resource as fallback.
            if (bgImageUrl != "") {
                // set the background image from internet
                if (item is LiveChannelWithEpgModel) {
                    cardView.loadImage(bgImageUrl, com.premium.services.player.R.drawable.ic_smart_tv_svg)
                } else if (item is VodModel || item is SeriesModel) {
                    cardView.loadImage(bgImageUrl, com.premium.services.player.R.drawable.ic_placeholder_port)
                } else if (item is SeriesInfoModel.Episodes) {
                    cardView.loadImage(bgImageUrl, com.premium.services.player.R.drawable.ic_placeholder)
                }
            } else {
                // set background image from drawable resources
                if (item is VodModel || item is SeriesModel) {
                    cardView.loadImage(com.premium.services.player.R.drawable.ic_placeholder_port, com.premium.services.player.R.drawable.ic_placeholder_port)
                } else if (item is SeriesInfoModel.Episodes) {
                    cardView.loadImage(com.premium.services.player.R.drawable.ic_placeholder, com.premium.services.player.R.drawable.ic_placeholder)
                }
            }
        }
        cardView.setInfoVisibility(View.GONE)
    }
    private fun isShowsSelected(): Boolean {
        Log.e(
            TAG, "isShowsSelected:" +
                    "selectedMenu: " + selectedMenu + " "
        )
        // True only when selectedMenu equals "SHOWS" exactly; null, empty or any other value gives
        // false.
        return (!selectedMenu.isNullOrEmpty() && selectedMenu == "SHOWS")
    }

    /**
     * Receives both the holder and the bound item, so the handler need not look the item up again.
     */
    interface ItemLongClickListener {
        fun onItemLongClick(holder: ViewHolder, item: Any)
    }
    /**
     * The shared background fields are reloaded on every call, so they always hold the pair for
     * the most recently updated card.
     */
    private fun updateCardBackground(cardView: NetFlixVodSeriesCardView, selected: Boolean) {
        val background: Drawable?
        if (cardView.isPlusCard) {
            val notSelectedBgId =com.premium.services.player.R.drawable.unselected_item_background_netflix
            mDefaultBackgroundColor=DrawableHelper.getDrawable(mContext, notSelectedBgId)
                ?: ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent))

            val selectedBgId =com.premium.services.player.R.drawable.selected_item_background_netflix
            // If the selected drawable cannot be loaded, the unselected one is used for both
            // states; if that also fails, both become transparent.
            mSelectedBackgroundColor =DrawableHelper.getDrawable(mContext, selectedBgId)?:mDefaultBackgroundColor

        }else {
            val notSelectedBgId =com.premium.services.player.R.drawable.unselected_item_background_new_vod
            mDefaultBackgroundColor=DrawableHelper.getDrawable(mContext, notSelectedBgId)
                ?: ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent))

            val selectedBgId =com.premium.services.player.R.drawable.selected_item_background_new_netflix
            mSelectedBackgroundColor =DrawableHelper.getDrawable(mContext, selectedBgId) ?:mDefaultBackgroundColor

        }

        background = if (selected) mSelectedBackgroundColor else mDefaultBackgroundColor
        // alternateStyle decides which of the two card selection methods receives the state;
        // exactly one is called per update.
        if (!alternateStyle) {
            cardView.setSelectedState(selected)
        } else {
            cardView.setAlternateSelected(selected)
        }





        // The container child must exist in the card's layout, because findViewById would return
        // null and the assignment below would throw.
        val layout = cardView.findViewById<ConstraintLayout>(R.id.card_view_browse_channel_container)!!
        layout.background =background
    }
    private fun getCardWidth(): Int {
        val cardIntWidth = UtilMethods .getScreenWidth(this.mContext) -UtilMethods.getMargin(2)
        // A ninth of the usable width, e.g. 1800 / 9 = 200.
        return  cardIntWidth/9
    }

    /**
     * Gives 76 in the SHOWS menu and 90 otherwise; onCreateViewHolder converts the result from dp
     * into the initial cardWidth.
     */
    private fun getCardTitleHeight(): Int {
        return when {
            isShowsSelected() -> TITLE_CARD_HEIGHT
            else -> GRID_CARD_HEIGHT
        }
    }

    private fun getPosterWidth(): Int {
        // One sixth of getWidth, e.g. 1200 / 6 = 200, or 600 / 6 = 100 when no measureView was
        // given.
        return (getWidth(mContext) / 6)
    }
}
