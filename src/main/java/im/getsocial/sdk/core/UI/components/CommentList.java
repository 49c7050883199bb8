/*
 * Shows one activity followed by its comments, fetched in pages through GetComments. The activity
 * stays at index 0 of the shared resource factory and comments fill index 1 onward, and newestID
 * and oldestID mark the two ends as paging cursors. Loads come from the constructor, the list's
 * refresh callbacks and LOAD_MORE_COMMENTS bus events. The loading flag lets only one request run
 * at a time. onDestroy must be called to detach the bus observer.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;

import im.getsocial.sdk.core.UI.content.ActivitiesAdapter;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetComments;
import im.getsocial.sdk.core.resource.ResourceFactory;

@SuppressLint("ViewConstructor")
public class CommentList extends LoadMoreListView implements LoadMoreListView.OnRefreshListener {

	/**
	 * While true, further loadMore calls are dropped, not queued.
	 */
	private boolean loading = false;

	/**
	 * Both stay null until a load returns at least one comment, so the first request of either
	 * direction sends a null cursor.
	 */
	private String oldestID;
	private String newestID;

	private im.getsocial.sdk.core.resources.entities.Activity activity;

	private ResourceFactory<im.getsocial.sdk.core.resources.entities.Activity> activities;
	private ActivitiesAdapter adapter;
	
	/**
	 * Any LOAD_MORE_COMMENTS event on the bus loads older comments for this list, until onDestroy.
	 */
	private EventObserver loadMoreCommentsObserver = new EventObserver(true) {

		@Override
		public void onReceive(Event.Type type, Object message) {
			loadMore(false, false);
		}

	};

	public CommentList(Context context, im.getsocial.sdk.core.UI.content.Activity content, im.getsocial.sdk.core.resources.entities.Activity activity, boolean scrollToBottom) {
		super(context);
		
		this.activity = activity;

		activities = new ResourceFactory<im.getsocial.sdk.core.resources.entities.Activity>(im.getsocial.sdk.core.resources.entities.Activity.class);
		// Added before any comment so the activity always holds index 0, which the insert at index
		// 1 and the cursor lookups depend on.
		activities.add(activity);
		
		setOnRefreshListener(this);
		
		adapter = new ActivitiesAdapter(content, activities);
		adapter.setCommentViewBehaviour(true);

		setAdapter(adapter);
		
		// The first load asks for newer comments, appending them after the activity.
		loadMore(true, scrollToBottom);

		Bus.getInstance().addObserverFor(new Event.Type[] {
				Event.Type.LOAD_MORE_COMMENTS,
		}, loadMoreCommentsObserver);

	}
	
	public void loadMore(final boolean newer, final boolean scrollToBottom) {
		if (!loading) {
			loading = true;
			
			// The cursor follows the direction: newer requests page from newestID, older ones from
			// oldestID.
			GetComments getComments = new GetComments(activity.getGuid(), (newer) ? newestID : oldestID, newer);
			getComments.setObserver(new OperationObserver(true) {

				@Override
				protected void onSuccess(OperationBase operationBase) {
					loading = false;
					
					if (newer) {
						activities.append(((GetComments) operationBase).comments);
					}
					else {
						// Older comments go in at index 1, directly after the activity and before
						// the earlier oldest comment.
						activities.addAll(1, ((GetComments) operationBase).comments);
					}
					
					// A size above 1 means at least one comment is held; for example, with the
					// activity plus 3 comments, newestID is index 3 and oldestID is index 1.
					if (activities.size() > 1) {
						newestID = activities.get(activities.size() - 1).getGuid();
						oldestID = activities.get(1).getGuid();
					}

					loading = false;
					
					requestComplete();
					
					// The adapter refresh is posted so it runs on the list view's thread.
					post(new Runnable() {
						
						@Override
						public void run() {
							adapter.notifyDataSetChanged();
						}
						
					});
					
					if (scrollToBottom) {
						post(new Runnable() {

							@Override
							public void run() {
								// Selects the last row, which is the newest comment.
								setSelection(getAdapter().getCount() - 1);
							}
							
						});
					}
				}

				@Override
				protected void onFailure(OperationBase operationBase) {
					// The cursors are unchanged on failure, so the next call requests the same
					// page again.
					loading = false;
				}

			});
			
			OperationHandler.getInstance().sendOperation(getComments);
		}
	}

	@Override
	public void onLoadMoreClicked() {
		loadMore(false, false);
	}

	@Override
	public void onLoadNewer() {
		loadMore(true, false);
	}

	@Override
	public void onLoadOlder() {
	}

	@Override
	public void onLoadMoreFinished() {
	}

	@Override
	public void onRequestComplete() {
	}

	/**
	 * Called when the screen showing the list is destroyed: the list leaves the bus, so it is no
	 * longer kept or loaded by later events.
	 */
	public void onDestroy() {
		Bus.getInstance().removeObserver(loadMoreCommentsObserver);
	}

}
