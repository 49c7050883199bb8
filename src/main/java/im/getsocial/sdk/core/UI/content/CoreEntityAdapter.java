/*
 * Adapts a ResourceFactory of CoreEntity users into alternating-colour UserRow views for a list.
 * It has two modes. When a selected set is supplied, each row shows checked, disabled or unchecked
 * and carries no entity. Otherwise each row carries its user unless toggle-follow has been turned
 * off. The setters only change fields, so their effect shows when rows are next built by getView.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.components.UserRow;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

public class CoreEntityAdapter extends BaseAdapter {

    private ResourceFactory<CoreEntity> users;
    private Context context;
    private ResourceFactory<CoreEntity> selected;
    private ResourceFactory<CoreEntity> disabled;
    /**
     * Used only when no selected set is given.
     */
    private boolean enableToggleFollow = true;

    public CoreEntityAdapter(Context context, ResourceFactory<CoreEntity> users) {
        this.context = context;
        this.users = users;
    }

    public void setEnableToggleFollow(boolean enableToggleFollow) {
        this.enableToggleFollow = enableToggleFollow;
    }

    public void setSelected(ResourceFactory<CoreEntity> selected) {
        this.selected = selected;
    }

    public void setDisabled(ResourceFactory<CoreEntity> disabled) {
        this.disabled = disabled;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public CoreEntity getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so an AdapterView never swaps in its empty view, even when
        // there are zero users.
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CoreEntity user = getItem(i);
        // A recycled view is cast directly, so this adapter must only receive rows it created
        // itself.
        UserRow row = (UserRow) view;

        if (row == null) {
            row = new UserRow(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Colours alternate by position: position 0 uses the list-item.bg-color-odd value and
        // position 1 uses bg-color-even.
        row.setBackgroundColor(i % 2 == 0 ? GetSocial.getConfiguration().getColor("list-item.bg-color-odd") : GetSocial.getConfiguration().getColor("list-item.bg-color-even"));
        row.setName(user.getDisplayName());
        row.setAvatar(user.getAvatar());

        // Being selected takes priority over being disabled. The disabled set is consulted only in
        // selection mode, and in that mode rows are given no entity.
        if (selected != null) {
            if (selected.has(user)) {
                row.setChecked();
            }
            else
            if (disabled != null && disabled.has(user)) {
                row.setDisabled();
            }
            else {
                row.setUnChecked();
            }

            row.setEntity(null);
        } else {
            if (enableToggleFollow) {
                row.setEntity(user);
            } else {
                row.setEntity(null);
            }

        }

        return row;
    }
}
