package io.nn.lpop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

/**
 * A movie, series or episode card of a browse row (CardPresenterWO), from
 * netflix_card_view_browse_vod_series: its poster, or the "+" of the add card, and its title.
 */
public class NetFlixVodSeriesCardView extends FrameLayout {
    private final NetflixCardViewBrowseVodSeriesBinding binding;
    /**
     * Only a flag: setting it does not change what the card shows.
     */
    private boolean plusCard;

    public NetFlixVodSeriesCardView(Context context) {
        super(context);
        // This two-argument inflate attaches the layout's views straight to this card.
        binding = NetflixCardViewBrowseVodSeriesBinding.inflate(LayoutInflater.from(context), this);
    }

    /** Whether the card is the "+" card. */
    public boolean isPlusCard() {
        return plusCard;
    }

    public void setIsPlusCard(boolean plusCard) {
        this.plusCard = plusCard;
    }

    /** Sizes the poster, its height first. */
    public void setSize(int height, int width) {
        ViewGroup.LayoutParams params = binding.cardViewChannelLogo.getLayoutParams();
        // The height comes first, then the width, unlike most size APIs.
        params.height = height;
        params.width = width;
        // setLayoutParams is needed for the new size to be laid out.
        binding.cardViewChannelLogo.setLayoutParams(params);
    }

    public void setTitle(String title, int height) {
        binding.cardViewChannelTitle.setText(title);
    }

    /** Shows the "+" in place of a poster. */
    public void showPlusCard() {
        // This clears a poster from an earlier bind, so none shows under the "+".
        binding.cardViewChannelLogo.setImageDrawable(null);
        binding.cardViewChannelPlusBg.setVisibility(VISIBLE);
        binding.cardViewChannelPlus.setVisibility(VISIBLE);
    }

    /** Shows a poster, a URL or a drawable resource, through Glide; the placeholder while it loads or if it fails. */
    public void loadImage(Object image, int placeholder) {
        // This hides the "+" of an earlier bind before the poster loads.
        binding.cardViewChannelPlusBg.setVisibility(GONE);
        binding.cardViewChannelPlus.setVisibility(GONE);
        // The same placeholder serves while loading and on failure, so a broken URL shows it too.
        Glide.with(getContext()).load(image).placeholder(placeholder).error(placeholder).into(binding.cardViewChannelLogo);
    }

    /** Shows or hides the texts below the title. */
    public void setInfoVisibility(int visibility) {
        binding.txtShowTitle.setVisibility(visibility);
        binding.txtEpisodeName.setVisibility(visibility);
        binding.txtEpisodeDuration.setVisibility(visibility);
        binding.txtChannelLocation.setVisibility(visibility);
    }

    public void setSelectedState(boolean selected) {
        // On a FrameLayout, setSelected also selects every child, the title included.
        setSelected(selected);
    }

    /** The other style's selection: only the title is selected. */
    public void setAlternateSelected(boolean selected) {
        // Only the title changes, so the card itself keeps its state.
        binding.cardViewChannelTitle.setSelected(selected);
    }
}
