/*
 * Fetches leaderboard data from the server and hands the response body, unparsed, to an
 * OnRawDataListener. Each method fills a request operation, attaches an observer and queues it
 * with OperationHandler, so methods return at once and results arrive later through the listener.
 * A result counts as success only when the operation succeeds and the API response code is between
 * 200 and 399; otherwise the body goes to the listener's onFailure.
 */
package im.getsocial.sdk.core.rawdata;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.RawGetLeaderboard;
import im.getsocial.sdk.core.operations.RawGetLeaderboardScores;
import im.getsocial.sdk.core.operations.RawGetLeaderboardsByIds;
import im.getsocial.sdk.core.operations.RawGetLeaderboardsByLimit;

import java.util.Set;

public class RawData {

    /**
     * Requests a single leaderboard by its id.
     */
    public static void getLeaderboard(String leaderboardId, final OnRawDataListener onRawDataListener) {

        final RawGetLeaderboard rawGetLeaderboard = new RawGetLeaderboard();
        rawGetLeaderboard.leaderboardId = leaderboardId;
        rawGetLeaderboard.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // Integer division: codes 200 to 399 give 1, so 204 and 302 count as success,
                // while 404 (giving 2) and 199 (giving 0) are routed to onFailure.
                if (rawGetLeaderboard.communication.getApiResponseCode() / 200 == 1) {
                    onRawDataListener.onSuccess(rawGetLeaderboard.communication.getResponseBodyAsString());
                }
                else {
                    // Calls this observer's own onFailure, so the listener receives the error body
                    // exactly as it would for a failed operation.
                    onFailure(operation);
                }
            }
            @Override
            protected void onFailure(OperationBase operation) {
                onRawDataListener.onFailure(rawGetLeaderboard.communication.getResponseBodyAsString());
            }
        });
        OperationHandler.getInstance().sendOperation(rawGetLeaderboard);
    }

    /**
     * Same flow, requesting several leaderboards by their ids in one operation.
     */
    public static void getLeaderboards(Set<String> leaderboardIds, final OnRawDataListener onRawDataListener) {

        final RawGetLeaderboardsByIds rawGetLeaderboardsByIds = new RawGetLeaderboardsByIds();
        rawGetLeaderboardsByIds.leaderboardIds = leaderboardIds;
        rawGetLeaderboardsByIds.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                if (rawGetLeaderboardsByIds.communication.getApiResponseCode() / 200 == 1) {
                    onRawDataListener.onSuccess(rawGetLeaderboardsByIds.communication.getResponseBodyAsString());
                }
                else {
                    onFailure(operation);
                }
            }
            @Override
            protected void onFailure(OperationBase operation) {
                onRawDataListener.onFailure(rawGetLeaderboardsByIds.communication.getResponseBodyAsString());
            }
        });
        OperationHandler.getInstance().sendOperation(rawGetLeaderboardsByIds);
    }

    /**
     * Pages through all leaderboards; limit is sent as the operation's count field.
     */
    public static void getLeaderboards(int offset, int limit, final OnRawDataListener onRawDataListener) {

        final RawGetLeaderboardsByLimit rawGetLeaderboardsByLimit = new RawGetLeaderboardsByLimit();
        rawGetLeaderboardsByLimit.offset = offset;
        rawGetLeaderboardsByLimit.count = limit;
        rawGetLeaderboardsByLimit.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                if (rawGetLeaderboardsByLimit.communication.getApiResponseCode() / 200 == 1) {
                    onRawDataListener.onSuccess(rawGetLeaderboardsByLimit.communication.getResponseBodyAsString());
                }
                else {
                    onFailure(operation);
                }
            }
            @Override
            protected void onFailure(OperationBase operation) {
                onRawDataListener.onFailure(rawGetLeaderboardsByLimit.communication.getResponseBodyAsString());
            }
        });
        OperationHandler.getInstance().sendOperation(rawGetLeaderboardsByLimit);
    }

    /**
     * Pages through the scores of one leaderboard; limit is sent as count and period as scoreType.
     */
    public static void getLeaderboardScores(String leaderboardId, int offset, int limit, int period, final OnRawDataListener onRawDataListener) {

        final RawGetLeaderboardScores rawGetLeaderboardScores = new RawGetLeaderboardScores();
        rawGetLeaderboardScores.leaderboardId = leaderboardId;
        rawGetLeaderboardScores.offset = offset;
        rawGetLeaderboardScores.count = limit;
        rawGetLeaderboardScores.scoreType = period;
        rawGetLeaderboardScores.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                if (rawGetLeaderboardScores.communication.getApiResponseCode() / 200 == 1) {
                    onRawDataListener.onSuccess(rawGetLeaderboardScores.communication.getResponseBodyAsString());
                }
                else {
                    onFailure(operation);
                }
            }
            @Override
            protected void onFailure(OperationBase operation) {
                onRawDataListener.onFailure(rawGetLeaderboardScores.communication.getResponseBodyAsString());
            }
        });
        // Queues the request and returns; the listener is called from the observer only after the
        // operation finishes.
        OperationHandler.getInstance().sendOperation(rawGetLeaderboardScores);
    }
}
