/*
 * Feeds the shared activities factory to a list, one component Activity view per item, reusing
 * recycled views. Items fall into two view types depending on whether they have an image URL.
 * setCommentViewBehaviour switches every view between feed styling, with a line limit, and
 * comment-thread styling, where row 0 is treated differently and a more-comments bar can appear.
 */
package im.getsocial.sdk.core.UI.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.resource.ResourceFactory;

public class ActivitiesAdapter extends BaseAdapter {

    private ContentView contentView;
    private ResourceFactory<im.getsocial.sdk.core.resources.entities.Activity> activities;
    /**
     * False by default, which gives feed styling; when true, rows get comment-thread styling.
     */
    private boolean commentViewBehaviour;

    public ActivitiesAdapter(ContentView contentView, ResourceFactory<im.getsocial.sdk.core.resources.entities.Activity> activities) {
        this.contentView = contentView;
        this.activities = activities;
    }

    public void setCommentViewBehaviour(boolean value){
        commentViewBehaviour = value;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public im.getsocial.sdk.core.resources.entities.Activity getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for items with an image URL and 0 otherwise; instanceof is false for a null
        // entry, which then gets type 0.
        return  (activities.get(position) instanceof im.getsocial.sdk.core.resources.entities.Activity) ? activities.get(position).hasImageUrl() ? 1 : 0 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        im.getsocial.sdk.core.UI.components.Activity discussion;
        if (convertView == null) {
            discussion = new im.getsocial.sdk.core.UI.components.Activity(parent.getContext(), contentView);
        } else {
            // With two view types, the list only hands back a recycled view of the same type as
            // this position.
            discussion = (im.getsocial.sdk.core.UI.components.Activity) convertView;
        }

        discussion.setResource(activities.get(position));

        if (commentViewBehaviour) {

            // Deactivate onClick handler cause we are using comments bar
            discussion.disableClick();

            // Activity top position set starter comment behaviour
            boolean starterComment, bottomPosition;
            // Row 0 gets (false, true) and every other row gets (true, false).
            starterComment = (position != 0);
            bottomPosition = (position == 0);
            discussion.setCommentsViewBehaviour(starterComment, bottomPosition);

            discussion.setMaxLinesLimit(false);

            // The bar is decided only when item 0's summary counts more than 4 comments. It is
            // shown when fewer rows than that count follow row 0; for example, a count of 10 with
            // 6 rows gives 5 < 10.
            if (activities.get(0).getCommentsSummary().getNumberOfComments() > 4) {
                if (activities.size() - 1 < activities.get(0).getCommentsSummary().getNumberOfComments()) {
                    discussion.showMoreCommentsBar(!discussion.getCommentsViewBehaviour());
                } else {
                    discussion.showMoreCommentsBar(false);
                }
            }
        } else {
            // Remove comment view behaviour
            discussion.setCommentsViewBehaviour(false, false);

            // Activities list keeps the max lines limit
            discussion.setMaxLinesLimit(true);
        }

        return discussion;
    }
}
