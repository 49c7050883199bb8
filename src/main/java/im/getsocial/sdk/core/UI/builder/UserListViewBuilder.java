/*
 * Builds a list of the users the current session user follows and reports the picked user or a
 * cancel. Each result goes to two listeners in order: first the UserListObserver given to
 * construct, then the base builder's action observer, which receives an action name and a string
 * payload. An authenticated user is required, because the list is seeded with the session user's
 * guid.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.User;

@SuppressWarnings("unused")
public class UserListViewBuilder extends ViewBuilder {

    /**
     * Action names passed to the view builder action observer; cancel sends an empty payload,
     * selection sends the serialized UserIdentity.
     */
    private static final String ACTION_DID_CANCEL_SELECTING_USER = "didCancel";
    private static final String ACTION_DID_SELECT_USER = "didSelectUser";

    public interface UserListObserver {
        void onUserSelected(UserIdentity userIdentity);

        void onCancel();
    }

    /**
     * True from the constructor until setShowInviteButton changes it.
     */
    private boolean showInviteButton;
    private UserListObserver userListObserver;

    @SuppressWarnings("WeakerAccess")
    protected UserListViewBuilder() {
        showInviteButton = true;
    }

    @SuppressWarnings("WeakerAccess")
    public static UserListViewBuilder construct(UserListObserver userListObserver) {
        UserListViewBuilder userListViewBuilder = new UserListViewBuilder();
        userListViewBuilder.userListObserver = userListObserver;
        return userListViewBuilder;
    }

    @Override
    public UserListViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    protected boolean needsAuthenticatedUser() {
        return true;
    }

    @Override
    protected ContentView getContentView(Context context) {
        CoreEntityList userList = new CoreEntityList(context);

        // Lists the entities the session user follows; this depends on a USER entity being present
        // in the session.
        userList.setGuid(Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        userList.setListType(GetCoreEntityList.EntityListType.FOLLOWING, false);
        userList.setShowInviteButton(this.showInviteButton);
        // Unlike the other builders, an empty title is also skipped here.
        if (this.getTitle() != null && !getTitle().isEmpty()) {
            userList.setTitle(getTitle());
        }
        userList.setOnCoreEntitySelectedListener(new CoreEntityList.OnCoreEntitySelectedListener() {
            @Override
            public void onCoreEntitySelected(CoreEntity coreEntity) {
                // The cast assumes every entity in a FOLLOWING list is a User.
                User user = (User) coreEntity;
                // The identity is built once and shared by both notifications that follow.
                UserIdentity userIdentity = new UserIdentity(user.getGuid(), user.getDisplayName(),
                        user.getAvatar(), user.getIdentities());

                if (userListObserver != null) {
                    userListObserver.onUserSelected(userIdentity);
                }

                if (getViewBuilderActionObserver() != null) {
                    getViewBuilderActionObserver().onAction(ACTION_DID_SELECT_USER, userIdentity.serialize());
                }
            }

            @Override
            public void onCancel() {
                if (userListObserver != null) {
                    userListObserver.onCancel();
                }

                if (getViewBuilderActionObserver() != null) {
                    getViewBuilderActionObserver().onAction(ACTION_DID_CANCEL_SELECTING_USER, "");
                }
            }
        });
        return userList;
    }

    @SuppressWarnings("WeakerAccess")
    public void setShowInviteButton(boolean showInviteButton) {
        this.showInviteButton = showInviteButton;
    }
}
