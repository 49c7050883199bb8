/*
 * Shows an invite list with one row per InvitePlugin that PluginManager returns for this context,
 * and sends an invite through the row the user taps. The plugin list is fetched once in the
 * constructor and read by the inner adapter, so rows match the plugins present at construction. A
 * tap resolves that plugin's provider and builds an invite from the subject, text, image, referral
 * data and source given to the constructor. Loading is shown for a fixed three seconds, as the
 * send result is not observed here.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.InviteRow;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class SmartInvite extends ContentView {
    private Configuration configuration;
    private List<InvitePlugin> invitePlugins;

    /**
     * Reads the outer invitePlugins list directly; each row's item id is its position.
     */
    private class InviteListAdapter extends BaseAdapter {
        @Override
        public int getCount () {
            return invitePlugins.size();
        }

        @Override
        public Object getItem (int index) {
            return invitePlugins.get (index);
        }

        @Override
        public long getItemId (int index) {
            return index;
        }

        @Override
        public View getView (final int index, View convert, ViewGroup parent) {
            final InvitePlugin invitePlugin = invitePlugins.get (index);
            InviteRow inviteRow;
            // Reuses a recycled row when the list offers one; the cast holds because this adapter
            // is the only one creating rows for the list.
            if (convert == null) {
                inviteRow = new InviteRow (parent.getContext ());
            } else {
                inviteRow = (InviteRow) convert;
            }


            inviteRow.setTitle (invitePlugin.getTitle());
            // Rows alternate by position: indexes 0, 2, 4 take "list-item.bg-color-odd" and
            // indexes 1, 3, 5 take "list-item.bg-color-even".
            inviteRow.setBackgroundColor (index%2 == 0 ? configuration.getColor ("list-item.bg-color-odd") : configuration.getColor ("list-item.bg-color-even"));

            inviteRow.setImageUrl (invitePlugin.getImageUrl());
            return inviteRow;
        }
    }

    public SmartInvite (Context context, final String subject, final String text, final Bitmap image, final Map<String, String> referralData, final PluginUtils.Source source) {
        super (context);

        // Kept in a field so the adapter can look up row colours for each row it draws.
        this.configuration = GetSocial.getConfiguration ();

        setTitle(Localisation.getLanguageStrings().InviteFriends);

        invitePlugins = PluginManager.getInstance().getPluginsForType (getContext (), InvitePlugin.class);

        ListView inviteListView = new ListView (getContext ());
        inviteListView.setLayoutParams (new ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inviteListView.setAdapter (new InviteListAdapter ());
        inviteListView.setDividerHeight (0);
        inviteListView.setCacheColorHint (Color.TRANSPARENT);

        inviteListView.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int index, long id) {
                setLoading (true);
                // The tapped index maps straight into invitePlugins, the same list the adapter
                // draws from.
                String provider = PluginManager.getInstance ().getProviderForPlugin (invitePlugins.get (index));
                InviteBuilder.construct (context, provider).setSubject (subject).setText (text).setImage (image).setReferralData (referralData).setSource (source).send();
                // The spinner is cleared after 3000 ms whether or not send() has finished;
                // postDelayed runs the task on this view's UI thread.
                postDelayed (new Runnable() {
                    @Override
                    public void run() {
                        setLoading (false);
                    }
                }, 3000);
            }
        });

        addView (inviteListView);
    }
}
