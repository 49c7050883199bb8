/*
 * A horizontal label made of a like count, a small scaled spacer and a localized word, styled as
 * link and content text.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.strings.Localisation;

public class Likes extends LinearLayout
{
    private TextView likeCount, likeText;

    /**
     * Kept so callers can read back the count last set; the text views hold only its string form.
     */
    private int numberOfLikes;

    public Likes(Context context)
    {
        super(context);

        this.setPadding(0, GetSocial.getConfiguration().scaleHardcodedValue(8), 0, GetSocial.getConfiguration().scaleHardcodedValue(8));

        this.likeCount = new TextView(context);
        Utilities.setTextStyle(this.likeCount, GetSocial.getConfiguration().getTextStyle("link.text-style"));

        this.addView(this.likeCount);

        // An empty view 4 scaled units wide separates the count from the word.
        View paddingRight = new View(context);
        paddingRight.setLayoutParams(new ViewGroup.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(4), ViewGroup.LayoutParams.MATCH_PARENT));

        this.addView(paddingRight);

        this.likeText = new TextView(context);
        Utilities.setTextStyle(this.likeText, GetSocial.getConfiguration().getTextStyle("content.text-style"));

        this.addView(this.likeText);
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;

        this.likeCount.setText(Integer.toString(numberOfLikes));
        // Only exactly 1 takes the singular string; 0 and every other count, such as 5, take the
        // plural.
        this.likeText.setText(numberOfLikes == 1 ? Localisation.getLanguageStrings().ViewLikeLink : Localisation.getLanguageStrings().ViewLikesLink);
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }
}
