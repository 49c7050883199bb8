/*
 * Registers the game with the server session already stored in the shared session. It sends a
 * session UPDATE that carries the game id, a signature made from the game key, device info from
 * SystemInfo and the list of SDK modules present in the app. On a good reply it caches the game
 * record under its per-session URI, parses it into an AuthGame, stores it as the GAME entity
 * together with the game key, and reports success. If no SESSION entity is stored, or the request
 * or the parsing fails, observers hear failure, so a session such as the one CreateSession stores
 * must exist first.
 */
package im.getsocial.sdk.core.operations;

import android.content.Context;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateGame extends Operation {
	private String gameId;
	private String gameKey;

	public AuthenticateGame(String gameId, String gameKey) {
		this.gameId = gameId;
		this.gameKey = gameKey;
	}

	@Override
	public void execute() {
		final Context context = GetSocial.getInstance().getApplicationContext();
		if (session.has(Session.Entity.Type.SESSION)) {
			// The request targets the existing session by its guid, so the game is attached to
			// that session rather than creating anything new.
			GetSocialCommunication com = new GetSocialCommunication("sessions/" + session.get(Session.Entity.Type.SESSION).getGuid());
			com.setOperation(GetSocialCommunication.Operation.UPDATE);
			try {
				JSONObject body = new JSONObject();
				body.put("entity", "game");
				body.put("gameId", gameId);
				// The game key is not put in the body; only the signature that session.signString
				// derives from it is sent.
				body.put("signature", session.signString(gameKey));
				SystemInfo.mergeIntoJSONObject(context, body);

				JSONArray modules = new JSONArray();
				modules.put("core");

				// Modules are detected by reflection. If the chat class is on the classpath,
				// "chat" is added after "core". If it is not, the ClassNotFoundException is
				// swallowed and only "core" is sent, giving ["core"] or ["core","chat"].
				try {
					if (Class.forName("im.getsocial.sdk.chat.GetSocialChat") != null) {
						modules.put("chat");
					}
				} catch (ClassNotFoundException cnfe) {
				}

				body.put("availableModules", modules);

				com.setRequestBody(body.toString());
			} catch (JSONException e) {
				Log.e(e, e.getMessage());
			}
			com.setObserver(new CommunicationObserver(false) {
				@Override
				protected void onComplete(Communication communication) {
					try {
						JSONObject json = communication.getResponseBodyAsJSONObject();
						// The guid sits at data.game.data.guid. A missing key at any level throws
						// JSONException, which ends in failure.
						String guid = json.getJSONObject("data").getJSONObject("game").getJSONObject("data").getString("guid");
						// The added "uri" field makes the cache key the API base plus
						// games/<guid>/for_session.
						json.put("uri", "games/" + guid + "/for_session");
						Cache.getInstance().cache(GetSocial.API + json.getString("uri"), null, json.toString().getBytes());

						AuthGame game = new ResourceFactory<>(AuthGame.class, communication.getResponseBodyAsJSONObject()).get(0);
						// The GAME entity stored here is what the user operations and
						// DeleteSession check for before they run.
						session.put(Session.Entity.Type.GAME, game.getGuid(), gameKey, game);
						callObserversOnSuccess();

					} catch (JSONException | ParsingException e) {
						Log.e("GetSocial", e, e.getMessage());
						callObserversOnFailure();
					}
				}

				@Override
				protected void onFailure(Communication communication) {
					callObserversOnFailure();
				}
			});
			com.run();
		} else {
			callObserversOnFailure();
		}
	}
}
