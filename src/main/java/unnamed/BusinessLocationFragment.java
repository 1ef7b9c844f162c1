/*
 * Edits the signed-in user's business address and optional map point, shows a static map preview
 * of that point, and saves both through account.updateBusinessLocation. loadBusinessLocation reads
 * the cached UserFull. When it is absent, the method requests it and waits for the userInfoDidLoad
 * notification, which is observed between onFragmentCreate and onFragmentDestroy. It then copies
 * the stored location into the editable geoPoint and address. hasLocationChanged compares those
 * edits with the stored businessLocation and drives the save button, the back-press confirmation
 * and swipe-back. saveLocation sends the request and writes the new value into the cached UserFull
 * and message storage.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class BusinessLocationFragment extends org.telegram.ui.ActionBar.BaseFragment implements NotificationCenter.NotificationCenterDelegate {
  /**
   * Working copy being edited, filled from the stored location in loadBusinessLocation; geoPoint
   * may be null when only an address is set.
   */
  public TLRPC.GeoPoint geoPoint;
  public String address;
  public LocationEditText inputField;
  public PreviewImageView mapImageView;
  public FrameLayout mapContainer;
  public MapPinView pinView;
  public LoadingDrawable mapDrawable;
  public FrameLayout editorContainer;
  public ChatRecyclerView listView;
  /**
   * Baseline loaded from UserFull that hasLocationChanged compares against; null when the user has
   * no business location.
   */
  public TLRPC.TL_businessLocation businessLocation;
  /**
   * Set only after a successful load, so later userInfoDidLoad notifications do not overwrite
   * edits in progress.
   */
  public boolean dataLoaded;
  public ToggleButtonView saveController;
  /**
   * Compared in updateSaveState with whether a location is now set, to decide whether the list
   * must be rebuilt.
   */
  public boolean wasLocationSet;
  /**
   * Its sign is flipped before each shake, so the first rejected save shakes with 4 and the next
   * with -4.
   */
  public int animationDirection = -4;
  public boolean initialized;
  /**
   * Raised only while the fragment itself writes the address into inputField, marking those text
   * changes as not coming from the user.
   */
  public boolean ignoreTextChanges;

  public BusinessLocationFragment() {
    super(null);
  }

  @Override
  public final boolean useSimpleActionBar() {
    return true;
  }

  @Override
  public final boolean isSupportEdgeToEdge() {
    return true;
  }

  @Override
  public final View createView(Context context) {
    setHasOwnBackground(true);
    simpleActionBar.setBackButtonImage(2131231368);
    simpleActionBar.setTitle(LocaleController.getString(2131752407, null));
    simpleActionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 9));
    saveController = simpleActionBar.t(LocaleController.getString(2131744115, null));
    // Sets the save button's selected state from hasLocationChanged without animation, before any
    // data has been loaded.
    updateSaveState(false);

    FrameLayout wrapView = new FrameLayout(context);
    inputField = new LocationEditText(this, getParentActivity());
    inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    ThemeUtils3.setTextColor(inputField, Theme.textColor, null);
    ThemeUtils3.setHintColor(inputField, Theme.hintColor, null);
    inputField.setBackgroundDrawable(null);
    inputField.setMaxLines(5);
    inputField.setSingleLine(false);
    inputField.setPadding(0, 0, AndroidUtilities.dp(42), 0);
    inputField.setGravity((!LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP);
    inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    inputField.setHint(LocaleController.getString(2131752406, null));
    ThemeUtils3.setCursorColor(inputField, Theme.hintColor, null);
    inputField.setCursorSize(AndroidUtilities.dp(19));
    inputField.setCursorWidth(1.5f);
    inputField.addTextChangedListener(new TextWatcherDispatcher(this, (byte) 29));
    inputField.setFilters(new InputFilter[]{new TextInputFilter((byte) 0)});

    editorContainer = new FrameLayout(context);
    // The field fills its container inside 21dp side margins and 15dp top and bottom margins.
    editorContainer.addView(inputField, LayoutHelper.createFrame(-1, -1, Gravity.TOP, 21, 15, 21, 15));
    ThemeUtils3.setBackgroundColor(Theme.backgroundColor, getResourceProvider(), editorContainer);
    // Shows whatever address is already held, with the cursor at the end and ignoreTextChanges
    // raised around the write.
    if (inputField != null) {
      ignoreTextChanges = true;
      inputField.setText(address);
      inputField.setSelection(inputField.getText().length());
      ignoreTextChanges = false;
    }

    mapImageView = new PreviewImageView((byte) 6, context, this);
    LoadingStyle options = LoadingStyles.create(.2f, Theme.loadingColor);
    ThemeResourcesProvider resourceProvider = getResourceProvider();
    options.colorKey = Theme.hintColor;
    options.resourcesProvider = resourceProvider;
    options.bindToImage = true;
    // Ties the loading drawable to the map image's receiver, and mapImageView becomes its callback
    // so it redraws the drawable.
    options.imageReceiver = mapImageView.getImageReceiver();
    mapDrawable = new LoadingDrawable(options);
    mapDrawable.setCallback(mapImageView);
    ThemeUtils3.setBackgroundColor(Theme.backgroundColor, getResourceProvider(), mapImageView);
    pinView = new MapPinView(this, context);

    mapContainer = new FrameLayout(context);
    mapContainer.addView(mapImageView, LayoutHelper.createFrame(-1, -1));
    // The pin is centred over the map and lifted by a negative 31dp top margin.
    mapContainer.addView(pinView, LayoutHelper.createFrame(-2, -2, Gravity.CENTER, 0, -31, 0, 0));

    // Runs before data arrives, so it uses whatever geoPoint holds at this point.
    updateMapPreview();

    listView = new ChatRecyclerView(this, new ResultHandler5(this, (byte) 15), new BusinessLocationActions(this, (byte) 0), null);
    listView.setup();
    listView.setSectionsDrawBackground(true);
    listView.adapter.applyBackground = false;
    wrapView.addView(listView, LayoutHelper.createFrame(-1, -1));
    // Called after every view exists, so a cached UserFull can fill the field, map and list at
    // once; otherwise it requests the user and returns.
    loadBusinessLocation();

    fragmentView = wrapView;
    return wrapView;
  }

  /**
   * Refreshes the save button and rebuilds the list adapter only when the location-set state
   * differs from wasLocationSet. A location counts as set when businessLocation exists and there
   * is either a point or a non-empty address.
   */
  public final void updateSaveState(boolean animated) {
    if (saveController != null) {
      final boolean hasChanges = hasLocationChanged();
      saveController.setSelectedAnimated(hasChanges, animated);
      if (listView != null && listView.adapter != null) {
        final boolean locationSet = !(businessLocation == null || (geoPoint == null && TextUtils.isEmpty(address)));
        if (wasLocationSet != locationSet) {
          listView.adapter.update(true);
        }
      }
    }
  }

  /**
   * Returns true when the edited point or address differs from businessLocation. With nothing
   * stored, an empty address and no point, every check falls through to false. With stored address
   * "A" at lat 1, long 2, typing "B" returns true at the address check, while keeping "A" and the
   * same point reaches the final lat/long comparison and returns false.
   */
  public final boolean hasLocationChanged() {
    final boolean hasNewLocation = geoPoint != null || !TextUtils.isEmpty(address);
    if (hasNewLocation != (businessLocation != null)) return true;
    final boolean hasNewGeoPoint = geoPoint != null || !TextUtils.isEmpty(address);
    // A stored geo_point of TL_geoPointEmpty counts as no point here.
    if (hasNewGeoPoint != (businessLocation != null && !(businessLocation.geo_point instanceof TLRPC.TL_geoPointEmpty))) return true;
    if (!TextUtils.equals(address, businessLocation == null ? "" : businessLocation.address)) return true;
    if ((geoPoint != null) != (businessLocation != null && businessLocation.geo_point != null)) return true;
    if (geoPoint != null) {
      if (businessLocation == null || businessLocation.geo_point == null) {
        return true;
      }
      // Once a point is being compared, an empty stored point is treated as unchanged.
      if (businessLocation.geo_point instanceof TLRPC.TL_geoPointEmpty) {
        return false;
      }
      return geoPoint.lat != businessLocation.geo_point.lat || geoPoint._long != businessLocation.geo_point._long;
    } else {
      return false;
    }
  }

  @Override
  public final boolean onBackPressed(boolean invoked) {
    // Empty fields let the user leave without a prompt, because saving them would remove the
    // location.
    final boolean canBeDeleted = geoPoint == null && TextUtils.isEmpty(address);
    final boolean hasChanges = hasLocationChanged();
    if (!hasChanges || canBeDeleted) {
      return super.onBackPressed(invoked);
    }
    // Only an actual back press shows the confirmation dialog; in both cases false keeps the
    // fragment open.
    if (invoked) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
      builder.dialog.title = LocaleController.getString(2131741607, null);
      builder.dialog.message = LocaleController.getString(2131752399, null);
      builder.setPositiveButton(LocaleController.getString(2131754075, null), new BusinessLocationActions(this, (byte) 1));
      builder.setNegativeButton(LocaleController.getString(2131746010, null), new BusinessLocationActions(this, (byte) 2));
      showDialog(builder.dialog);
    }
    return false;
  }

  public final void saveLocation() {
    // Ignores repeated taps while a request is still in flight.
    if (saveController.progress.active) return;

    // An empty point with an empty address means removal: validation is skipped and the request
    // goes out with no flags set.
    final boolean canBeDeleted = geoPoint == null && TextUtils.isEmpty(address);
    if (!canBeDeleted) {
      if (!hasLocationChanged()) {
        finishFragment();
        return;
      }
      // Validation uses a trimmed copy: "   " becomes empty and a 97-character address exceeds the
      // 96 limit, so both play error feedback and shake the field instead of saving.
      final String trimmed = address == null ? "" : address.trim();
      if (TextUtils.isEmpty(trimmed) || trimmed.length() > 96) {
        FeedbackEffect.ERROR.play();
        AndroidUtilities.shake(this.animationDirection = -this.animationDirection, this.inputField, null);
        return;
      }
    }

    saveController.setLoading(true);
    // The cached UserFull is updated right away, before the server answers.
    TLRPC.UserFull userFull = getMessagesController().getUserFull(getUserConfig().getClientUserId());

    TL_account.updateBusinessLocation req = new TL_account.updateBusinessLocation();

    if (!canBeDeleted) {
      if (geoPoint != null) {
        // Flag bit 2 accompanies geo_point and bit 1 accompanies address in the request.
        req.flags |= 2;
        req.geo_point = new TLRPC.TL_inputGeoPoint();
        req.geo_point.lat = geoPoint.lat;
        req.geo_point._long = geoPoint._long;
      }
      req.flags |= 1;
      req.address = address;
      if (userFull != null) {
        // flags2 bit 2 is set together with business_location and cleared together with it in the
        // removal branch.
        userFull.flags2 |= 2;
        userFull.business_location = new TLRPC.TL_businessLocation();
        userFull.business_location.address = address;
        if (geoPoint != null) {
          userFull.business_location.flags |= 1;
          userFull.business_location.geo_point = new TLRPC.TL_geoPoint();
          userFull.business_location.geo_point.lat = geoPoint.lat;
          userFull.business_location.geo_point._long = geoPoint._long;
        }
      }
    } else {
      if (userFull != null) {
        userFull.flags2 &= ~2;
        userFull.business_location = null;
      }
    }

    // The reply goes to RequestResultHandler2, while the cache is persisted immediately without
    // waiting for it.
    getConnectionsManager().sendRequest(req, new RequestResultHandler2(this, (byte) 0));
    getMessagesStorage().updateUserInfo(userFull, false);
  }

  public final void loadBusinessLocation() {
    if (dataLoaded) {
      return;
    }
    long selfId = getUserConfig().getClientUserId();
    TLRPC.UserFull userFull = getMessagesController().getUserFull(selfId);
    // No cached UserFull yet: request it and return without setting dataLoaded, so the
    // userInfoDidLoad notification calls this method again.
    if (userFull == null) {
      MessagesController messagesController = getMessagesController();
      TLRPC.User user = getUserConfig().getCurrentUser();
      messagesController.loadFullUser(getClassGuid(), user, true);
      return;
    }
    businessLocation = userFull.business_location;
    if (businessLocation != null) {
      geoPoint = businessLocation.geo_point;
      address = businessLocation.address;
    } else {
      // With no stored location the address starts as "" rather than null, so the TextUtils.equals
      // check in hasLocationChanged finds no change.
      geoPoint = null;
      address = "";
    }
    if (inputField != null) {
      ignoreTextChanges = true;
      inputField.setText(address);
      inputField.setSelection(inputField.getText().length());
      ignoreTextChanges = false;
    }
    updateMapPreview();
    if (listView != null && listView.adapter != null) {
      listView.adapter.update(true);
    }
    // Set last, after the field, map and list reflect the loaded value.
    dataLoaded = true;
  }

  @Override
  public final void didReceivedNotification(int id, int account, Object... args) {
    // Each userInfoDidLoad retries the load; the method returns early once dataLoaded is set.
    if (id == NotificationIds.userInfoDidLoad) {
      loadBusinessLocation();
    }
  }

  public final void updateMapPreview() {
    if (pinView != null && mapImageView != null) {
      if (geoPoint != null) {
        // Hides the pin and lifts it 12dp while a new map image is requested.
        pinView.setAlpha(0.0f);
        pinView.setTranslationY(-AndroidUtilities.dp(12));
        // Before layout the measured width is 0, so the display width is used instead.
        float width = mapImageView.getMeasuredWidth() <= 0 ? AndroidUtilities.displaySize.x : mapImageView.getMeasuredWidth();
        float density = AndroidUtilities.density;
        int widthDp = (int) (width / density);
        int scale = Math.min(2, (int) Math.ceil(density));
        // Example: a width of 1080px at density 2.75 gives widthDp 392 and scale min(2, 3) = 2.
        // The static map is then requested with 784 and 480, the constant 15 and scale 2, and the
        // string "392_240" is passed along with the image.
        mapImageView.setImage(ImageLocations.fromWebFile(StaticMapLocation.create(geoPoint.lat, geoPoint._long, 0L, scale * widthDp, scale * 240, 15, scale)), StringConcat.join(widthDp, "_240"), mapDrawable, null);
        return;
      }
      mapImageView.setImageBitmap(null);
    }
  }

  @Override
  public final GlassListView getListViewForSimpleGlass() {
    return listView;
  }

  @Override
  public final boolean isSwipeBackEnabled(MotionEvent event) {
    // Unlike onBackPressed, swipe-back is blocked whenever anything differs, even when both fields
    // are empty.
    return !hasLocationChanged();
  }

  @Override
  public final boolean onFragmentCreate() {
    // Registered here and removed in onFragmentDestroy, so notifications reach only a live
    // fragment.
    getNotificationCenter().addObserver(this, NotificationIds.userInfoDidLoad);
    return super.onFragmentCreate();
  }

  @Override
  public final void onFragmentDestroy() {
    getNotificationCenter().removeObserver(this, NotificationIds.userInfoDidLoad);
    super.onFragmentDestroy();
  }
}
