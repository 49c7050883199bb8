/*
 * Builds a screen for creating or editing a group: a header showing a round avatar over a
 * desaturated, tinted copy of it, a group name field, an add-participants row, a participant list
 * and a save button. Choosing an image, which is offered only when a storage permission is
 * granted, scales and center-crops it to a SCALE_TO square, shows it at once through updateAvatar
 * and uploads it, keeping the returned URL in url. The participants collection backs the list
 * adapter and is edited by the long-press handler, which then notifies the adapter. Save requires
 * a non-blank name and at least two participants before it detaches its own listener.
 */
package im.getsocial.sdk.core.UI.content;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AvatarView;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.operations.UploadImage;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.CompatibilityManager;
import im.getsocial.sdk.core.util.SimpleStringAdapter;

/**
 * The class only defines a Context constructor, so lint's warning about constructors needed for
 * XML inflation is suppressed.
 */
@SuppressLint("ViewConstructor")
public class GroupProfile extends ContentView {

  /**
   * Side length in pixels of the square avatar image; it is passed to ImageChooser and
   * getBitmapFromPath and used for the scale and crop below.
   */
  private static final int SCALE_TO = 640;

  private boolean isNew;
  /**
   * Holds the URL reported by a successful avatar upload; it stays as it was when an upload is
   * queued or fails.
   */
  private String url;

  /**
   * Backs coreEntityAdapter, so any change to it must be followed by notifyDataSetChanged for the
   * list to show it.
   */
  private ResourceFactory<CoreEntity> participants = new ResourceFactory<>(CoreEntity.class);
  private ImageView blurredAvatar;
  private AvatarView avatar;
  private LoadingIndicator progressBar;
  private ImageView uploadAvatar;
  private EditText nameInput;
  private CoreEntityAdapter coreEntityAdapter;
  private OverscrollingListView userListView;
  private TextView save;
  public GroupProfile(Context context) {
    super(context);

    // The title string is chosen by isNew, picking the create or the edit text.
    setTitle(isNew ? Localisation.getLanguageStrings().CreateGroupTitle : Localisation.getLanguageStrings().EditGroupTitle);

    if (!isNew) {

    }

    // Outer header row added to the list as its first header view, so it scrolls away with the
    // participants.
    LinearLayout header = new LinearLayout(getContext());
    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, scale(216f));
    header.setLayoutParams(params);
    header.setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), scale(216f));
    FrameLayout top = new FrameLayout(context);
    top.setLayoutParams(topParams);
    // Solid color seen behind the background image until updateAvatar sets one.
    top.setBackgroundColor(0xff40439f);
    header.addView(top);

    FrameLayout.LayoutParams blurredAvatarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    blurredAvatar = new ImageView(context);
    blurredAvatar.setLayoutParams(blurredAvatarParams);
    blurredAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
    top.addView(blurredAvatar);

    FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    View overlayView = new View(context);
    overlayView.setLayoutParams(overlayParams);
    // Same hue as the top background but partly transparent, so it tints the desaturated avatar
    // copy beneath it.
    overlayView.setBackgroundColor(0xc040439f);
    top.addView(overlayView);

    FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    avatarParams.setMargins(0, scale(32f), 0, 0);
    avatarParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    FrameLayout avatarLayout = new FrameLayout(context);
    avatarLayout.setLayoutParams(avatarParams);
    top.addView(avatarLayout);

    FrameLayout.LayoutParams avatarViewParams = new FrameLayout.LayoutParams(scale(108f), scale(108f));
    avatar = new AvatarView(context);
    avatar.setLayoutParams(avatarViewParams);
    avatar.setRound(true);
    avatar.setContentDescription("Avatar");
    avatarLayout.addView(avatar);

    FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(scale(48f), scale(48f));
    indicatorParams.gravity = Gravity.CENTER;

    // Kept INVISIBLE rather than GONE, so it holds its place centred over the avatar and only
    // becomes visible while an upload is running.
    progressBar = new LoadingIndicator(context);
    progressBar.setLayoutParams(indicatorParams);
    progressBar.setVisibility(View.INVISIBLE);

    avatarLayout.addView(progressBar);

    // Either storage permission is enough to offer image picking; without both, the upload icon is
    // never created and the avatar gets no click listener.
    if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
      context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

      FrameLayout.LayoutParams uploadAvatarParams = new FrameLayout.LayoutParams(scale(32f), scale(32f));
      uploadAvatarParams.gravity = Gravity.CENTER;
      // The margins move the small icon right and down from the centre of the top area, toward the
      // avatar's lower-right edge.
      uploadAvatarParams.leftMargin = scale(54f);
      uploadAvatarParams.topMargin = scale(12f);

      uploadAvatar = new ImageView(context);
      uploadAvatar.setLayoutParams(uploadAvatarParams);
      uploadAvatar.setContentDescription("Upload Avatar");

      top.addView(uploadAvatar);

      OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
          next(new ImageChooser(getContext(), SCALE_TO, new ImageChooser.OnImageListener() {
            @Override
            public void onImagePath(String path) {
              // Image choosers that return a file path are funnelled into the bitmap path, decoded
              // at SCALE_TO in each dimension.
              onImageBitmap(Utilities.getBitmapFromPath(path, SCALE_TO, SCALE_TO, true));
            }

            @Override
            public void onImageBitmap(Bitmap bitmap) {
              try {
                // The ratio maps the shorter side onto SCALE_TO, whether that means shrinking or
                // enlarging; for a 1280x960 image it is 640/960, about 0.667, giving 853x640.
                float ratio = (float) SCALE_TO / Math.min(bitmap.getWidth(), bitmap.getHeight());

                // Rounded, so float error can't leave the shorter side a pixel under SCALE_TO.
                int scaledWidth = Math.round(bitmap.getWidth() * ratio);
                int scaledHeight = Math.round(bitmap.getHeight() * ratio);

                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                // Center-crops the scaled image to a SCALE_TO square. In the 853x640 example the
                // offsets are (853-640)/2 = 106 and 0.
                bitmap = Bitmap.createBitmap(bitmap, (scaledWidth - SCALE_TO) / 2, (scaledHeight - SCALE_TO) / 2, SCALE_TO, SCALE_TO);

                // The preview is shown before the upload begins, so the user sees the new image
                // even while it is queued or if it fails.
                updateAvatar(bitmap);

                progressBar.setVisibility(View.VISIBLE);

                UploadImage operation = new UploadImage();
                operation.bitmap = bitmap;
                // Each callback hides the indicator, so it is cleared on success, on queueing and
                // on failure alike.
                operation.setObserver(new QueueableOperationObserver(true) {
                  @Override
                  protected void onSuccess(OperationBase operation) {
                    progressBar.setVisibility(View.INVISIBLE);
                    url = ((UploadImage) operation).url;
                  }

                  @Override
                  protected void onQueue(OperationBase operation) {
                    progressBar.setVisibility(View.INVISIBLE);
                  }

                  @Override
                  protected void onFailure(OperationBase operation) {
                    progressBar.setVisibility(View.INVISIBLE);
                  }
                });
                // Dispatched through the operationHandler inherited from ContentView.
                operationHandler.sendOperation(operation);

              } catch (Exception e) {
                Toast.makeText(getContext(), "Something went wrong while processing your image, please try again!", Toast.LENGTH_LONG).show();
              }
            }
          }));
        }
      };
      // The avatar and the upload icon share one listener, so either one opens the same image
      // chooser.
      avatar.setOnClickListener(onClickListener);
      uploadAvatar.setOnClickListener(onClickListener);
    }

    LinearLayout inputHolder = new LinearLayout(getContext());
    FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(scale(180f), FrameLayout.LayoutParams.WRAP_CONTENT);
    inputParams.setMargins(0, scale(8f), 0, scale(32f));
    inputParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    inputHolder.setLayoutParams(inputParams);
    inputHolder.setOrientation(LinearLayout.VERTICAL);

    nameInput = new EditText(context);
    FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    nameInput.setLayoutParams(nameParams);
    nameInput.setHint(Localisation.getLanguageStrings().GroupNameHint);
    nameInput.setSingleLine();
    nameInput.setGravity(Gravity.CENTER_HORIZONTAL);
    nameInput.setTextColor(0xffffffff);
    // Removing the default EditText background also removes its built-in underline, which the
    // white view below replaces.
    CompatibilityManager.viewSetBackground(nameInput, null);
    nameInput.setHintTextColor(0xffffffff);
    nameInput.setMinEms(20);
    nameInput.setMinWidth(scale(164f));
    nameInput.setContentDescription("Group Name Input");
    // Caps the group name at 16 characters as it is typed.
    nameInput.setFilters(new InputFilter[]{
      new InputFilter.LengthFilter(16)
    });

    inputHolder.addView(nameInput);

    View underline = new View(getContext());
    FrameLayout.LayoutParams underlineParams = new FrameLayout.LayoutParams(scale(174f), scale(1f));
    // The negative top margin pulls the underline up by 16 scaled units so it sits under the text
    // of the borderless field.
    underlineParams.setMargins(scale(4f), -scale(16f), 0, 0);
    underlineParams.gravity = 14;
    underline.setLayoutParams(underlineParams);
    underline.setBackgroundColor(0xffffffff);
    inputHolder.addView(underline);

    top.addView(inputHolder);

    LinearLayout addParticipantsRow = new LinearLayout(getContext());
    addParticipantsRow.setGravity(Gravity.CENTER_VERTICAL);
    addParticipantsRow.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    addParticipantsRow.setBackgroundColor(0xffffffff);
    addParticipantsRow.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(scale(48f), scale(48f));
    addParams.setMargins(scale(16f), scale(12f), scale(16f), scale(12f));
    ImageView addImage = new ImageView(context);
    addImage.setContentDescription("Add Participants");
    addImage.setLayoutParams(addParams);

    TextView addText = new TextView(context);
    Utilities.setTextStyle(addText, GetSocial.getConfiguration().getTextStyle("link.text-style"));
    addText.setText(Localisation.getLanguageStrings().GroupChatAddParticipants);
    addText.setGravity(Gravity.CENTER_VERTICAL);

    addParticipantsRow.addView(addImage);
    addParticipantsRow.addView(addText);

    // Opens a list of the accounts the current session user follows, titled with the
    // add-participants string, as the next content view.
    addParticipantsRow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        CoreEntityList entityList = new CoreEntityList(getContext());
        entityList.setTitle(Localisation.getLanguageStrings().GroupChatAddParticipants);
        entityList.setGuid(session.get(Session.Entity.Type.USER).getGuid());
        entityList.setListType(GetCoreEntityList.EntityListType.FOLLOWING, false);
        next(entityList);
      }
    });

    ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
    shapeDrawable.getPaint().setColor(0xffbda987);
    shapeDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    // DST transfer mode keeps the destination pixels and discards the fill color, so each divider
    // shows as a plain 4-unit gap between rows.
    shapeDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
    shapeDrawable.setIntrinsicHeight(scale(4f));

    // Zero height with weight 1 lets the list take whatever height is left in its LinearLayout
    // parent after the other views.
    LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    listParams.weight = 1f;

    coreEntityAdapter = new CoreEntityAdapter(getContext(), participants);
    // Participant rows are shown without their follow toggle.
    coreEntityAdapter.setEnableToggleFollow(false);

    userListView = new OverscrollingListView(context, null, null);
    userListView.setLayoutParams(listParams);
    userListView.setCacheColorHint(Color.TRANSPARENT);
    userListView.setDividerHeight(scale(4f));
    userListView.setDivider(shapeDrawable);
    // The two headers are added in this order, so they occupy positions 0 and 1 and participant
    // index equals position minus the header count.
    userListView.addHeaderView(header);
    userListView.addHeaderView(addParticipantsRow);
    userListView.setAdapter(coreEntityAdapter);

    userListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // header rows are not participants
        if (position - userListView.getHeaderViewsCount() < 0) {
          return false;
        }
        // The current user's own row opens no dialog, so only the other participants can be
        // removed; the event is still consumed.
        if (!participants.get(position - userListView.getHeaderViewsCount()).getGuid().contentEquals(Session.getInstance().get(Session.Entity.Type.USER).getGuid())) {
          new AlertDialog.Builder(getContext())
            .setAdapter(new SimpleStringAdapter(getContext(), new String[]{Localisation.getLanguageStrings().GroupChatRemoveUser}), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The index is recomputed from the captured position when the option is chosen,
                // and the entry is removed by object.
                participants.remove(participants.get(position - userListView.getHeaderViewsCount()));
                coreEntityAdapter.notifyDataSetChanged();
              }
            }).create().show();
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
      }
    });

    if (!isNew) {
      // In edit mode the adapter is told to refresh from participants before the view is shown.
      coreEntityAdapter.notifyDataSetChanged();
    }
    addStaticView(userListView);

    LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(48f));
    save = new TextView(context);
    save.setLayoutParams(saveParams);
    save.setText(Localisation.getLanguageStrings().SaveButton);
    save.setBackgroundColor(Color.TRANSPARENT);
    save.setContentDescription("Save");
    save.setGravity(Gravity.CENTER);
    save.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Trimming makes a name of only spaces count as empty.
        final String name = nameInput.getText().toString().trim();

        if (name.length() == 0) {
          Toast.makeText(getContext(), Localisation.getLanguageStrings().GroupChatNoName, Toast.LENGTH_LONG).show();
        } else if (participants.size() < 2) {
          Toast.makeText(getContext(), Localisation.getLanguageStrings().GroupChatNoParticipants, Toast.LENGTH_LONG).show();
        } else {
          // Detaching the listener means further taps on save do nothing once validation has
          // passed.
          save.setOnClickListener(null);

          if (!isNew) {
            // In edit mode a successful save returns to the previous content view.
            previous();
          }
        }
      }
    });
    addStaticView(save);
  }

  /**
   * Sets the round avatar to the bitmap and fills the header background with a grayscale copy of
   * the same size.
   */
  private void updateAvatar(Bitmap bitmap) {
    avatar.setBitmap(bitmap);
    // RGB_565 stores no alpha channel, so transparent areas of the source become opaque in the
    // copy.
    Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(blurred);

    ColorMatrix colorMatrix = new ColorMatrix();
    // Saturation 0 turns the color matrix into a grayscale filter applied while drawing the copy.
    colorMatrix.setSaturation(0);
    Paint paint = new Paint();
    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

    canvas.drawBitmap(bitmap, 0, 0, paint);
    blurredAvatar.setImageBitmap(blurred);
  }
}
