/*
 * An image view that swaps between the configured selected and normal like images.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import im.getsocial.sdk.core.GetSocial;

@SuppressLint("ViewConstructor")
public class Like extends ImageView
{

    public Like(final Context context)
    {
        super(context);
    }

    public void setLiked(boolean liked)
    {
        // Each call loads the bitmap from the configuration again instead of keeping it.
        if(liked)
        {
            setImageBitmap(GetSocial.getConfiguration().getBitmap("like-button.bg-image-selected"));
        }
        else
        {
            setImageBitmap(GetSocial.getConfiguration().getBitmap("like-button.bg-image-normal"));
        }
    }

}
