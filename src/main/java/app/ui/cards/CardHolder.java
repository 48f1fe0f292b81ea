package app.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The card views that binders fill; a card without one of them returns null.
 */
public interface CardHolder {
    ImageView getImageView();

    TextView getPlaceHolderInfoTxt();

    View getDetailsNavigationView();
}
