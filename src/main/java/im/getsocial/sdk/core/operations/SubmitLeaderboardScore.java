/*
 * Submits a player's score to one leaderboard of the session's game and reads back the player's
 * rank. The session lock is held across the checks and the request, which runs through
 * communication.run(). When the game or user is missing, the request fails, or the reply lacks
 * data.rank, the operation queues itself. Only leaderboardId and score are serialized, so rank is
 * a result field and is not persisted.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitLeaderboardScore extends QueueableOperation {

    public String leaderboardId;
    public int score;
    /**
     * Set from the reply's data.rank just before success is reported.
     */
    public int rank;

    @Override
    public int getOperationType() {
        return SUBMIT_SCORE;
    }

    @Override
    public String serialize() throws JSONException {
        JSONObject serialized = new JSONObject();
        serialized.put("leaderboardId", leaderboardId);
        serialized.put("score", score);
        return serialized.toString();
    }

    @Override
    public void deserialize(String data) throws JSONException {
        JSONObject deserialized = new JSONObject(data);
        leaderboardId = deserialized.getString("leaderboardId");
        score = deserialized.getInt("score");
    }

    @Override
    public void execute() {
        session.lock("SubmitLeaderboardScore");
        if (session.has(Session.Entity.Type.GAME) && session.has(Session.Entity.Type.USER)) {
            GetSocialCommunication communication = new GetSocialCommunication(String.format("games/%s/leaderboards/%s/progress", session.get(Session.Entity.Type.GAME).getGuid(), leaderboardId));
            communication.setOperation(GetSocialCommunication.Operation.CREATE);
            // Built by concatenation, so a score of 1500 gives {"score":1500}.
            communication.setRequestBody('{' + "\"score\":" + score + '}');
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication resultOfCall) {
                    try {
                        JSONObject body = resultOfCall.getResponseBodyAsJSONObject();
                        JSONObject data = body.getJSONObject("data");
                        rank = data.getInt("rank");
                        callObserversOnSuccess();
                    } catch (JSONException e) {
                        // A reply without data.rank is treated like a failed request and is
                        // queued.
                        queue();
                    }
                }

                @Override
                protected void onFailure(Communication resultOfCall) {
                    queue();
                }
            });
            communication.run();
        } else {
            queue();
        }
        session.unlock("SubmitLeaderboardScore");
    }
}
