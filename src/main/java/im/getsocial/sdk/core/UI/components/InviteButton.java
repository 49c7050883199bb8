/*
 * A custom-drawn invite banner: a rounded background, an invite icon at the left, the localized
 * invite text and, when removable, a remove icon at the right. onSizeChanged computes the icon
 * rectangles that onDraw uses, and setStyle picks one of two colour pairs. A click on a removable
 * button stores a hidden flag in the session user's properties and hides the view. Otherwise the
 * click goes to the SDK with the source when invite plugins exist, or falls back to a plain-text
 * share intent when there are none.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.SetUserProperties;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.strings.Localisation;

import org.json.JSONException;

public class InviteButton extends View implements View.OnClickListener
{
    private Bitmap invite;
    private Bitmap remove;

    private RectF backgroundRect = new RectF();
    private RectF inviteRect = new RectF();
    private Rect textRect = new Rect();
    private RectF removeRect = new RectF();

    private String text;

    /**
     * Handed to the SDK's invite intent call when invite plugins exist; defaults to Developer.
     */
    private PluginUtils.Source source = PluginUtils.Source.Developer;

    private Paint backgroundPaint, textPaint;

    private boolean removable;

    /**
     * Icon side and edge inset, given in values fed through the configuration's scaling.
     */
    private static final int ICON_SIZE = 24;
    private static final int ICON_PADDING = 12;

    public InviteButton(Context context)
    {
        super(context);

        this.setOnClickListener(this);

        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setStyle(Paint.Style.FILL);

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(GetSocial.getConfiguration().scaleHardcodedValue(16));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        this.text = Localisation.getLanguageStrings().InviteFriends;

        // Text bounds are measured once here, before centre alignment is set; only their height is
        // used later, for vertical centring.
        this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.textRect);

        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.invite = GetSocial.getConfiguration().getBitmap("invite-button-icon-invite.bg-image");
        this.remove = GetSocial.getConfiguration().getBitmap("invite-button-icon-remove.bg-image");
    }

    public void setSource(PluginUtils.Source source) {
        this.source = source;
    }

    public void setStyle(int style)
    {
        // Style 1 is light text on a dark background and style 2 is black text on white; any other
        // value leaves the paints as they are.
        switch (style)
        {
            case 1:
                this.backgroundPaint.setColor(0xFF3A3D91);
                this.textPaint.setColor(0xFFFFFFFF);
                break;
            case 2:
                this.backgroundPaint.setColor(0xFFFFFFFF);
                this.textPaint.setColor(0xFF000000);
                break;
        }
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH)
    {
        this.backgroundRect.right = w;
        this.backgroundRect.bottom = h;

        this.inviteRect.left = GetSocial.getConfiguration().scaleHardcodedValue(ICON_PADDING);
        this.inviteRect.top = h / 2 - GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE) / 2;
        this.inviteRect.right = this.inviteRect.left + GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);
        this.inviteRect.bottom = this.inviteRect.top + GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);

        this.removeRect.right = w - GetSocial.getConfiguration().scaleHardcodedValue(ICON_PADDING);
        this.removeRect.top = h / 2 - GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE) / 2;
        // The remove rectangle starts with zero width and widens by one icon only when removable,
        // so the text centres between the invite icon and either the remove icon or the right
        // inset. If scaling left values unchanged, a 300-wide button centres text at 36 + (264 -
        // 36) / 2 = 150 when removable and at 36 + (288 - 36) / 2 = 162 otherwise.
        this.removeRect.left = this.removeRect.right;
        this.removeRect.bottom = this.removeRect.top + GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);

        // removable is read only here, so setRemovable must be called before layout for the text
        // to move.
        if(this.removable) this.removeRect.left -= GetSocial.getConfiguration().scaleHardcodedValue(ICON_SIZE);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawRoundRect(this.backgroundRect, GetSocial.getConfiguration().scaleHardcodedValue(4), GetSocial.getConfiguration().scaleHardcodedValue(4), backgroundPaint);

        canvas.drawBitmap(this.invite, null, this.inviteRect, null);

        // The baseline sits half the text height below the centre line: a 48-high view with
        // 12-high text draws at 24 + 6 = 30.
        canvas.drawText(
                this.text,
                this.inviteRect.right + (this.removeRect.left - this.inviteRect.right) / 2.f,
                this.getHeight() / 2 + this.textRect.height() / 2,
                this.textPaint);

        canvas.drawBitmap(this.remove, null, this.removeRect, null);
    }

    @Override
    public void onClick(View v)
    {
        if(this.removable)
        {
            // Only a JSONException from updating the properties is caught; with no user in the
            // session nothing is sent, but the view is still hidden.
            try {
                if(Session.getInstance().has(Session.Entity.Type.USER))
                {
                    AuthUser authUser = ((AuthUser) Session.getInstance().get(Session.Entity.Type.USER).getResource());

                    SetUserProperties setUserProperties = new SetUserProperties();
                    // JSONObject.put returns the same object, so the user's existing properties
                    // are sent together with the flag.
                    setUserProperties.properties = authUser.getProperties().put("invite_button_hidden", true);

                    OperationHandler.getInstance().sendOperation(setUserProperties);
                }
            } catch (JSONException e) {

            }

            this.setVisibility(View.GONE);
        }
        else
        {
            // With no invite plugin available, the button falls back to the system share sheet.
            if(PluginManager.getInstance().getPluginsForType(getContext(), InvitePlugin.class).isEmpty())
            {
                this.otherMeans();
            }
            else
            {
                GetSocial.getInstance().onInviteButtonClickListenerIntent(this.source);
            }
        }
    }

    private void otherMeans()
    {
        // Assumes a game entity is in the session; the message's placeholders are filled from it.
        AuthGame game = ((AuthGame) Session.getInstance().get(Session.Entity.Type.GAME).getResource());

        // The app's invite listener, if any, is told before the share intent starts.
        if (GetSocial.getInstance().getInviteFriendsListener() != null) {
            GetSocial.getInstance().getInviteFriendsListener().onInviteFriendsIntent();
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, InviteBuilder.formatInviteString(getContext(), game, null, Localisation.getLanguageStrings().InviteByMessageMessage, false));
        intent.setType("text/plain");
        getContext().startActivity(intent);
    }
}
