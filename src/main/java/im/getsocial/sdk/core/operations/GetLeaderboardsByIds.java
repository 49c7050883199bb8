/*
 * Loads the leaderboards whose ids are in leaderboardIds with one RawData request and stores the
 * parsed collection in leaderboards. leaderboardIds must be set before execute. Malformed JSON or
 * any other parse exception ends in the failure callback, just as a failed request does.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;

import java.util.Set;

import org.json.JSONObject;

public class GetLeaderboardsByIds extends Operation {

    public ResourceFactory<Leaderboard> leaderboards;
    public Set<String> leaderboardIds;

    @Override
    public void execute() {
        RawData.getLeaderboards(leaderboardIds, new OnRawDataListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    leaderboards = new ResourceFactory<>(Leaderboard.class, new JSONObject(response));
                    callObserversOnSuccess();
                } catch (Exception e) {
                    callObserversOnFailure();
                }
            }

            @Override
            public void onFailure(String response) {
                callObserversOnFailure();
            }
        });
    }
}
