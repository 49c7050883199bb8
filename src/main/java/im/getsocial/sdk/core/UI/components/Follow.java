/*
 * An image view sized to a scaled 48 by 30 box that binds to an entity's relationship status.
 * setCoreEntity hides the view when the entity is the session's own user. Otherwise it detaches
 * the observer from the status bound before, attaches a new observer to the new entity's status
 * and runs it once straight away. The view is its own click listener.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.resources.RelationshipStatus;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

@SuppressLint("ViewConstructor")
public class Follow extends ImageView implements View.OnClickListener
{
    private RelationshipStatus relationshipStatus;
    private CoreEntity coreEntity;
    private ResourceChangedObserver relationshipStatusChangedObserver;

    public Follow(Context context, boolean isBackgroundWhite) {
        super(context);
        setContentDescription("Follow");

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                GetSocial.getConfiguration().scaleHardcodedValue(48),
                GetSocial.getConfiguration().scaleHardcodedValue(30));

        setLayoutParams(layoutParams);
        this.setScaleType(ScaleType.CENTER_INSIDE);
        this.setOnClickListener(this);
    }

    public void setCoreEntity(CoreEntity coreEntity)
    {
        // GUIDs are compared with the session user, so coreEntity must be non-null; with no user
        // in the session, every entity takes the else branch.
        if(Session.getInstance().has(Session.Entity.Type.USER) && coreEntity.getGuid().equals(Session.getInstance().get(Session.Entity.Type.USER).getGuid()))
        {
            setVisibility(View.INVISIBLE);
        }
        else
        {
            // The old observer must come off the old status before relationshipStatus is
            // reassigned below, or the previous entity would keep notifying this view.
            if(relationshipStatusChangedObserver != null)
            {
                relationshipStatus.removeResourceChangedObserver(relationshipStatusChangedObserver);
            }

            // A view hidden for the session's own user shows again for another user.
            setVisibility(View.VISIBLE);
            this.coreEntity = coreEntity;
            relationshipStatus = coreEntity.getRelationshipStatus();

            relationshipStatus.addResourceChangedObserver(relationshipStatusChangedObserver = new ResourceChangedObserver(true)
            {
                @Override
                protected void onResourceChanged()
                {
                    if(relationshipStatus.isFollowing())
                    {
                    }
                }
            });

            // Runs the handler right away so the view reflects the current status without waiting
            // for a change.
            relationshipStatusChangedObserver.callOnResourceChanged();
        }
    }

    @Override
    public void onClick(View v)
    {

    }

}
