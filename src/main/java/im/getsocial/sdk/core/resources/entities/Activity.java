/*
 * Holds one activity item parsed from a JSON envelope: its author, creation time, optional text,
 * image list, button text and action, plus comment and like counts and the current user's like
 * state. parse fills every field in one pass, and the getters and has-checks read them afterwards.
 * toggleLike sends a like or unlike operation to the server and flips likeStatus and likesSummary
 * at once, so the change shows before the reply arrives. A failed operation flips them back.
 */
package im.getsocial.sdk.core.resources.entities;

import android.content.Context;

import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ToggleLike;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.CommentsSummary;
import im.getsocial.sdk.core.resources.LikeStatus;
import im.getsocial.sdk.core.resources.LikesSummary;
import im.getsocial.sdk.core.util.Authenticator;
import im.getsocial.sdk.core.util.Internet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity extends Entity {
  private CoreEntity owner;
  private CommentsSummary commentsSummary;
  private LikesSummary likesSummary;
  private LikeStatus likeStatus;
  
  private String action;

  private Long date;
  
  private String text;
  private String buttonText;
  /**
   * Only element 0 is ever read, and a JSON null there counts as no image.
   */
  private JSONArray imageList;

  public Long getDate() {
    return date;
  }
  
  public boolean hasText() {
    return text != null && !text.isEmpty();
  }
  
  public String getText() {
    return text;
  }
  
  public boolean hasImageUrl() {
    return imageList != null && imageList.length() > 0 && !imageList.isNull(0);
  }
  
  
  public String getImageUrl() {
    String imageUrl = null;
    if (hasImageUrl()) {
      try {
        // A JSONException here leaves imageUrl null, so callers get null rather than an exception.
        imageUrl = imageList.getString(0);
      } catch (JSONException e) {}
    }
    return imageUrl;
  }
  
  public CoreEntity getOwner() {
    return owner;
  }

  public CommentsSummary getCommentsSummary() {
    return commentsSummary;
  }

  public LikesSummary getLikesSummary() {
    return likesSummary;
  }

  public LikeStatus getLikeStatus() {
    return likeStatus;
  }
  
  public boolean hasButton() {
    // A button counts as present only when it has both a label and an action.
    return buttonText != null && !buttonText.isEmpty() && hasAction();
  }
  
  public String getButtonText() {
    return buttonText;
  }
  
  
  public boolean hasAction() {
    return action != null && !action.isEmpty();
  }
  
  
  public String getAction() {
    return action;
  }
  
  
  @Override
  protected void parse(JSONObject activity) throws Exception {
    // The envelope wraps the entity under "activity". Entity.parse reads the guid from that
    // object's "data" and keeps the object's JSON text for toString.
    super.parse(activity.getJSONObject("activity"));
    
    JSONObject data = activity.getJSONObject("activity").getJSONObject("data");
    // created_date is required, and getLong throws when it is missing, which fails the whole
    // parse.
    this.date = data.getLong("created_date");

    JSONObject properties = data.optJSONObject("properties");
    if (properties != null) {
      // text defaults to null when absent, while button_text and action default to the empty
      // string; the has-checks treat both as missing.
      this.text = properties.optString("text", null); 
      this.imageList = properties.optJSONArray("image_list");
      this.buttonText = properties.optString("button_text");
      this.action = properties.optString("action");
    }

    JSONObject relationships = activity.getJSONObject("relations").getJSONObject("data");
    this.owner = (CoreEntity) Entity.getEntity(relationships.getJSONObject("owner"));
    
    // commentsCount is optional and leaves commentsSummary null when absent; likesCount and
    // likeStatus below are required.
    if (activity.has("commentsCount")) {
      this.commentsSummary = new ResourceFactory<CommentsSummary>(CommentsSummary.class, activity.getJSONObject("commentsCount")).get(0);
    }
    
    this.likesSummary = new ResourceFactory<LikesSummary>(LikesSummary.class, activity.getJSONObject("likesCount")).get(0);
    this.likeStatus = new ResourceFactory<LikeStatus>(LikeStatus.class, activity.getJSONObject("likeStatus")).get(0);
  }

  public void toggleLike(final Context context) {
    if(Internet.isConnected()) {
      Authenticator.getInstance().ensureAuthenticatedUser(new Authenticator.OnAuthenticatedUserCallback() {
        @Override
        public void onAuthenticatedUser() {
          ToggleLike toggleLike = new ToggleLike();
          toggleLike.id = getGuid();
          // The server is sent the state from before the local flip below, so liked being true
          // here means an unlike request.
          toggleLike.liked = likeStatus.isLiked();
          toggleLike.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
              //toggle already happen on server, do nothing
            }
            
            @Override
            protected void onFailure(OperationBase operation) {
              // Undoes the optimistic flip made after sendOperation, restoring both the count and
              // the flag.
              toggleLikeLocaly();
              ErrorManager.Error error =
                  Internet.isConnected() ? ErrorManager.Error.GenericErrorOccurred : ErrorManager.Error.NoInternetConnection;
              ErrorManager.error(context, error);
            }
          });
          OperationHandler.getInstance().sendOperation(toggleLike);
  
          // Runs right after sending, without waiting for the reply. When there is no connection
          // on entry, nothing is sent and nothing is flipped.
          toggleLikeLocaly();
        }
      });
    }    
  }

  /**
   * Example: liked with 5 likes becomes not liked with 4, and a second call restores 5 and liked.
   */
  private void toggleLikeLocaly() {
    if (this.likeStatus.isLiked()) {
      this.likesSummary.setNumberOfLikes(this.likesSummary.getNumberOfLikes() - 1);
    }
    else {
      this.likesSummary.setNumberOfLikes(this.likesSummary.getNumberOfLikes() + 1);
    }
    
    this.likeStatus.setLiked(!this.likeStatus.isLiked());
  }
}
