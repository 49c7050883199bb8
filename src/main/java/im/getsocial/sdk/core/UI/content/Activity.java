/*
 * Shows one activity and its comments: a CommentList fills the space above a comment input bar.
 * Tapping row 0 of the list focuses the input and forces the soft keyboard open. Submitting posts
 * a Discuss aimed at the activity's guid after authentication, then raises the local comment count
 * and asks the list for newer comments. A regained connection triggers a reload, and destroy is
 * forwarded to the list.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.CommentList;
import im.getsocial.sdk.core.UI.components.Input;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Authenticator;
import im.getsocial.sdk.core.util.Internet;

@SuppressLint("ViewConstructor")
public class Activity extends ContentView {

    private CommentList comments;
    private Input input;

    /**
     * scrollToBottom is passed straight to the CommentList.
     */
    public Activity(Context context, final im.getsocial.sdk.core.resources.entities.Activity activity, boolean scrollToBottom) {
        super(context);
        setTitle(Localisation.getLanguageStrings().CommentsTitle);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout content = new LinearLayout(getContext());
        content.setLayoutParams(lp);
        content.setOrientation(LinearLayout.VERTICAL);
        addStaticView(content);

        // A height of 0 with weight 1 lets the comments take all the height the input bar leaves.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        LinearLayout commentsFrame = new LinearLayout(getContext());
        commentsFrame.setLayoutParams(lp);
        commentsFrame.setOrientation(LinearLayout.VERTICAL);
        content.addView(commentsFrame);

        comments = new CommentList(context, this, activity, scrollToBottom);
        comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only row 0 opens the keyboard; other rows do nothing here.
                if (position == 0) {
                    input.requestFocus();
                    ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        commentsFrame.addView(comments);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The negative scaled one-pixel top margin pulls the input bar up so that it overlaps the
        // lower edge of the comments frame.
        lp.topMargin = scale(-1);
        input = new Input(getContext(), Localisation.getLanguageStrings().CommentsPostPlaceholder, new Input.OnSubmitListener() {
            @Override
            public void onSubmit(final Input input, String text) {
                if (!Internet.isConnected()) {
                    ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                } else if (input.isPostEnabled()) {
                    Authenticator.getInstance().ensureAuthenticatedUser(new Authenticator.OnAuthenticatedUserCallback() {
                        @Override
                        public void onAuthenticatedUser() {
                            // The loading state and the disabled input are set before sending, and
                            // both observer branches undo them.
                            setLoading(true);
                            input.setEnabled(false);

                            // A final local, so the failure branch reads contentNotApproved from
                            // this post.
                            final Discuss discuss = new Discuss();
                            discuss.target = activity.getGuid();
                            discuss.comment = input.getText().trim();
                            discuss.setObserver(new OperationObserver(true) {
                                @Override
                                protected void onSuccess(OperationBase operation) {
                                    setLoading(false);
                                    input.setEnabled(true);
                                    input.clear();

                                    // Raises the count held on the activity object passed to this
                                    // screen, without fetching the activity again.
                                    activity.getCommentsSummary().setNumberOfComments(activity.getCommentsSummary().getNumberOfComments() + 1);

                                    // Notify comments to refresh
                                    comments.loadMore(true, true);
                                }

                                @Override
                                protected void onFailure(OperationBase operation) {
                                    setLoading(false);
                                    input.setEnabled(true);
                                    if (!Internet.isConnected()) {
                                        ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                                    } else if (discuss.contentNotApproved) {
                                        input.clear();
                                    } else {
                                        ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
                                    }
                                }
                            });
                            operationHandler.sendOperation(discuss);
                        }
                    });
                }
            }
        });
        input.setLayoutParams(lp);
        input.showTopDivider();
        input.setBackgroundConfiguration(GetSocial.getConfiguration(), "comment-input-bar.bg-color");
        content.addView(input);
    }

    @Override
    protected String getNameForAnalytics() {
        // Name this screen reports for analytics.
        return "comments";
    }

    @Override
    public int getSourceIdentifier() {
        // Fixed identifier for this screen; the feed screen returns 5.
        return 6;
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // On reconnect the list reloads with loadMore(false, false); nothing happens when the
        // connection is lost or before the list exists.
        if (connected && comments != null) {
            comments.loadMore(false, false);
        }
    }

    @Override
    public void onDestroy() {
        // Forwards destroy to the comment list so it runs its own cleanup.
        comments.onDestroy();
    }
}
