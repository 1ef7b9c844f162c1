/*
 * Provides one class that implements many callback and provider interfaces at once, with most
 * members as fixed no-op or constant answers and a few working paths. The working parts build map
 * camera updates through a remote factory, set defaults for markers, circles and bounds builders,
 * run spring animations for a sliding panel, remove location updates through binder transactions,
 * build protobuf data values, log under a Crashlytics tag and fetch an installation id and token.
 * The class has no fields of its own, so its instances hold no state. The camera-update methods
 * depend on CameraUpdateFactoryHolder.delegate being set beforehand, and every delegate and
 * listener method can be called in any order.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.RectF
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.text.style.CharacterStyle
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import org.telegram.messenger.IMapsProvider
import org.telegram.messenger.R
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_iv
import org.telegram.tgnet.tl.TL_keyboard

/**
 * One stateless type that stands in for many interfaces, so a single instance can be passed
 * wherever any of them is needed; behaviour differs only per method, never per instance.
 */
class MapsSessionProvider : ComponentCreator, MessageInfoSource, AdsInitListener, PanelAnimator, ScrollListener,
    StreamSeeker, ChatMessageDelegate, OnSuccessListener<Void>, IMapsProvider, MessageCellDelegate, HandleFactory,
    ScreenDelegate, CellSettingsProvider {

    /**
     * Fetches the token first and the id second, each awaited in turn, and never throws for a
     * failed fetch: any exception, including a failed cast of installations, is logged and becomes
     * an empty string. If both fail, the result holds two empty strings.
     */
    suspend fun fetchSessionDetails(installations: InstallationsApi): InstallationDetails {
        val token: String = try {
            ((installations as InstallationsService).fetchToken().awaitResult() as AuthTokenResult).token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }

        // A null id from a successful fetch is also turned into an empty string by the elvis, so
        // the id passed on is never null.
        val installationId: String = try {
            (installations as InstallationsService).fetchId().awaitResult() as String? ?: ""
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
            ""
        }

        // Id goes first and token second, which is the reverse of the order in which they were
        // fetched.
        return InstallationDetails(installationId, token)
    }

    override fun onResume() {}

    /**
     * Springs the panel from its current offset down to its own height, so it slides out by
     * exactly one panel height; afterStart runs as soon as the spring starts, not when it ends,
     * and onEnd is reached only through the end listener.
     */
    override fun animateOut(view: SlidingPanelView, afterStart: PanelAction, onEnd: HideCallback, callback: OffsetCallback) {
        val animator = SpringAnimator(view, SlidingPanelView.IN_OUT_OFFSET_Y, view.height.toFloat())
        // Both animations use the same damping and stiffness, so showing and hiding move with the
        // same feel; a damping ratio below 1 lets the spring overshoot slightly before it settles.
        animator.spring.setDampingRatio(0.8f)
        animator.spring.setStiffness(400.0f)
        animator.addEndListener(HideEndListener(onEnd, 2.toByte()))
        // The update listener forwards each frame's offset to callback, so anything following the
        // panel stays in step with it while it moves.
        animator.addUpdateListener(OffsetUpdateListener(callback, view, 0.toByte()))
        animator.start()
        afterStart.run()
    }

    override fun animateIn(view: SlidingPanelView, afterStart: PanelAction, onEnd: ShowEndCallback, listener: OffsetListener) {
        // Moves the panel to its full measured height first, so the spring always starts from
        // fully hidden; for a 300 px panel it runs from 300 to 0.
        SlidingPanelView.applyOffset(view, view.measuredHeight)
        // Reports the starting offset before the first frame, so the listener is in step even if
        // the spring's first update comes late.
        listener.accept(view.translationY)
        val animator = SpringAnimator(view, SlidingPanelView.IN_OUT_OFFSET_Y, 0.0f)
        animator.spring.setDampingRatio(0.8f)
        animator.spring.setStiffness(400.0f)
        animator.addEndListener(ShowEndListener(view, onEnd, 0.toByte()))
        animator.addUpdateListener(OffsetUpdateListener(listener, view, 1.toByte()))
        animator.start()
        afterStart.run()
    }

    override fun startSeek(position: Long) {}

    /**
     * Looks RequiredService up in the container at creation time and wraps it; each call returns a
     * new component.
     */
    override fun createComponent(container: AdapterHost): Any = ServiceComponent(container.get(RequiredService::class.java))

    override fun createHandle(spec: ComponentSpec): ComponentHandle = DefaultComponentHandle(spec)

    /**
     * Reports -1 for every read and never consumes input, and the seek map below is the unseekable
     * kind, so this extractor yields no data and no seeking.
     */
    override fun read(input: ExtractorInputSource?): Long = -1L

    override fun createSeekMap(): SeekPoints = UnseekableSeekPoints(-9223372036854775807L)

    override fun getPosition(): Long = 0L

    override fun isActive(): Boolean = false

    override fun isEnabled(): Boolean = true

    /**
     * Ten separate instances of the same stateless class; they behave the same and differ only as
     * object identities.
     */
    companion object {
        @JvmField
        val instanceX = MapsSessionProvider()
        @JvmField
        val instanceY = MapsSessionProvider()
        @JvmField
        val instanceZ = MapsSessionProvider()
        @JvmField
        val instanceW = MapsSessionProvider()
        @JvmField
        val instanceV = MapsSessionProvider()
        @JvmField
        val instanceU = MapsSessionProvider()
        @JvmField
        val instanceT = MapsSessionProvider()
        @JvmField
        val instanceS = MapsSessionProvider()
        @JvmField
        val instanceR = MapsSessionProvider()
        @JvmField
        val instanceQ = MapsSessionProvider()

        /**
         * Builds a timestamp data value from the two arguments through ValueFactory.timestampOf.
         * If that call rejects them with IllegalArgumentException, the shared INVALID value is
         * returned instead of an exception.
         */
        @JvmStatic
        fun buildLocationRequest(priority: Int, interval: Long): DataValue {
            return try {
                val locationRequest = ValueFactory.timestampOf(priority, interval)
                val builder: MessageBuilder = ProtoValue.newBuilder()
                // The value is set on builder.instance directly rather than through a builder
                // setter, so copyOnWrite must come first; without it the write could land in an
                // instance the builder still shares.
                builder.copyOnWrite()
                (builder.instance as ProtoValue).setTimestampValue(locationRequest)
                ProtoDataValue(builder.build() as ProtoValue)
            } catch (e: IllegalArgumentException) {
                DataValueConstants.INVALID
            }
        }

        /**
         * Runs entirely under the client's listener lock, so removal and the request that follows
         * cannot interleave with other changes to the map. The task gets false if the key is not
         * registered and true at once when no callback is asked for. Otherwise it is left to the
         * callback objects sent in one of two one-way transactions.
         */
        @JvmStatic
        fun removeLocationUpdates(
            client: LocationClientImpl,
            key: ListenerKey,
            hasCallback: Boolean,
            taskSource: TaskCompletionSource<Boolean>
        ) {
            synchronized(client.listeners) {
                // The key is removed before any remote call is made, so a second call with the
                // same key always completes with false.
                val holder = client.listeners.remove(key) as LocationCallbackStub? ?: run {
                    taskSource.setResult(false)
                    return
                }

                // The listener is detached from the registration on every path that gets this far,
                // whether or not a remote request follows.
                holder.registration.getHolder().listener = null
                if (hasCallback) {
                    val supportedFeatures = client.getAvailableFeatures()
                    // first is reached only when any has already matched, so it cannot throw. A
                    // null feature list, a missing feature or a version of 0 all give false and
                    // take the older request below.
                    val supportsApi = supportedFeatures?.any { it.name == "location_updates_with_callback" } == true &&
                            supportedFeatures.first { it.name == "location_updates_with_callback" }.getVersion() >= 1L

                    if (supportsApi) {
                        // Newer request: the listener holder goes inside the parcelable, and a
                        // result callback bound to the same task follows it as a separate binder.
                        val service: BinderProxy = client.getService() as ProviderBinder
                        val resultCallback = TaskResultCallback(true, taskSource)
                        val data = service.obtainParcel()
                        // Reads the field so the class is initialized first.
                        ParcelCodec.MARKER
                        // Safe-parcelable request: header, version 2, the listener binder.
                        data.writeInt(1)
                        // The position returned here must be handed back to finishObjectHeader,
                        // which closes the object written between the two calls.
                        val start = ParcelWriter.beginObjectHeader(data, 20293)
                        ParcelWriter.writeHeader(data, 1, 4)
                        data.writeInt(2)
                        ParcelWriter.writeBinder(data, 3, holder)
                        ParcelWriter.finishObjectHeader(data, start)
                        // Written after the object is closed, so the result callback is outside
                        // the parcelable, not one of its fields.
                        ParcelCodec.writeStrongBinder(data, resultCallback)
                        service.transactWithoutReply(data, 89)
                        // Leaves the method while still inside the lock, which releases it, and
                        // keeps the older request below from also being sent.
                        return
                    }
                    val service: BinderProxy = client.getService() as ProviderBinder
                    val binder: IBinder = LocationCallbackWrapper(taskSource)
                    // Reads the field so the class is initialized first.
                    LocationCallbackStub.MARKER
                    // If the holder lives in this process and already implements the callback
                    // interface, it is used directly; otherwise it is wrapped in a proxy that
                    // speaks to it across the binder.
                    val localCallback = holder.queryLocalInterface("com.google.android.gms.location.ILocationCallback")
                    val locationCallback: IInterface = if (localCallback is LocationCallbackInterface) localCallback
                    else LocationCallbackProxy(holder, "com.google.android.gms.location.ILocationCallback", 5.toByte())
                    // The same local-or-proxy choice applies to the result binder, which completes
                    // taskSource when the remote side answers.
                    val localResult = binder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback")
                    val resultCallback: IInterface = if (localResult is FusedProviderCallbackInterface) localResult
                    else FusedProviderCallbackProxy(
                        binder,
                        "com.google.android.gms.location.internal.IFusedLocationProviderCallback",
                        5.toByte()
                    )
                    val data = service.obtainParcel()
                    ParcelCodec.MARKER
                    // Safe-parcelable request: header, version 2, the location and result callbacks.
                    data.writeInt(1)
                    val start = ParcelWriter.beginObjectHeader(data, 20293)
                    ParcelWriter.writeHeader(data, 1, 4)
                    data.writeInt(2)
                    // The location callback and result callback go in as fields 5 and 6 of the
                    // parcelable, unlike the newer request, which carries the holder as field 3
                    // and the result binder outside it.
                    ParcelWriter.writeBinder(data, 5, locationCallback.asBinder())
                    ParcelWriter.writeBinder(data, 6, resultCallback.asBinder())
                    ParcelWriter.finishObjectHeader(data, start)
                    service.transactWithoutReply(data, 59)
                } else {
                    // Nothing needs to be told remotely, so removal counts as done.
                    taskSource.setResult(true)
                }
            }
        }

        @JvmStatic
        fun ofBoolean(boolean: Boolean): ProtoDataValue {
            // Returns the shared TRUE and FALSE values, so no new object is built per call.
            return if (boolean) DataValue.TRUE else DataValue.FALSE
        }

        @JvmStatic
        fun ofDouble(value: Double): ProtoDataValue {
            // Reads the shared instance so the class is initialized first.
            ValueFactory.INSTANCE
            return ProtoDataValue(ProtoValue.newBuilder().apply { setDoubleValue(value) }.build() as ProtoValue)
        }

        @JvmStatic
        fun ofList(list: List<*>): ProtoDataValue {
            // The list is converted whole by ValueFactory.arrayOf; how each element is turned into
            // a value is decided there.
            return ProtoDataValue(ValueFactory.arrayOf(list))
        }

        @JvmStatic
        fun ofLong(value: Long): ProtoDataValue {
            // Reads the shared instance so the class is initialized first.
            ValueFactory.INSTANCE
            // A Long is stored as an integer value, unlike ofDouble, which stores a double value.
            return ProtoDataValue(ProtoValue.newBuilder().apply { setIntegerValue(value) }.build() as ProtoValue)
        }
    }

    /**
     * Warnings (level 5) always pass isLoggable, so they are written whatever level is set for the
     * tag.
     */
    fun logWarning(message: String?, throwable: Exception?) {
        if (isLoggable(5)) Log.w("FirebaseCrashlytics", message, throwable)
    }

    fun logVerbose(message: String?) {
        if (isLoggable(2)) Log.v("FirebaseCrashlytics", message, null)
    }

    fun logDebug(message: String?) {
        if (isLoggable(3)) Log.d("FirebaseCrashlytics", message, null)
    }

    /**
     * Levels 4 and above always pass; verbose (2) and debug (3) pass only when the platform log
     * level for the FirebaseCrashlytics tag allows them. For example, logDebug writes nothing
     * unless that tag has been set to DEBUG or lower.
     */
    fun isLoggable(level: Int): Boolean = 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)

    override fun getMapsAppPackageName(): String = "com.google.android.apps.maps"

    override fun getInstallMapsString(): Int = R.string.InstallMaps

    /**
     * Locking on the initializer's class object makes concurrent calls run one after another.
     */
    override fun initializeMaps(context: Context) {
        synchronized(MapsSdkInitializer::class.java) { MapsSdkInitializer.initialize(context) }
    }

    /**
     * A missing resource fails at openRawResource, before the try; only read errors after that are
     * caught.
     */
    override fun loadRawResourceStyle(context: Context, resourceId: Int): MapStyleHandle {
        val inputStream = context.resources.openRawResource(resourceId)
        val mapStyleOptions = try {
            val output = ByteArrayOutputStream()
            StreamCopier.copy(inputStream, output, true)
            // The raw bytes are decoded as UTF-8 and kept whole as the style text.
            StyleJson(String(output.toByteArray(), Charset.forName("UTF-8")))
        } catch (e: IOException) {
            // A read error is rethrown as NotFoundException carrying the resource id, so callers
            // handle one exception type for both a missing and an unreadable resource.
            throw Resources.NotFoundException("Failed to read resource $resourceId: $e")
        }

        return MapStyleWrapper().apply { style = mapStyleOptions }
    }

    /**
     * Copies the holder's coordinates into a LatLng, writes it and the zoom in that order and
     * sends transaction 9 to the factory. The binder in the reply becomes the camera update. A
     * RemoteException is reported and turned into null, so callers must allow a null result.
     */
    override fun newCameraUpdateLatLngZoom(latLng: LatLngHolder, zoom: Float): CameraUpdateHandle? {
        val coord = LatLng(latLng.latitude, latLng.longitude)
        return try {
            val factory = CameraUpdateFactoryHolder.delegate
            NullChecks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
            val parcelHelper = factory.obtainParcel()
            ParcelHelper.writeParcelable(parcelHelper, coord)
            parcelHelper.writeFloat(zoom)
            val reply = factory.transact(parcelHelper, 9)
            // The binder is read before the reply is recycled; reading after recycle would use a
            // released parcel.
            val wrapper = BinderHelper.asObjectWrapper(reply.readStrongBinder())
            reply.recycle()
            CameraUpdateAdapter(ObfuscatedKeyHolder(wrapper))
        } catch (e: RemoteException) {
            ExceptionReporter.report(e)
            null
        }
    }

    /**
     * Same steps as the zoom variant, but only the position is written and transaction 8 is used.
     */
    override fun newCameraUpdateLatLng(latLng: LatLngHolder): CameraUpdateHandle? {
        val coord = LatLng(latLng.latitude, latLng.longitude)
        return try {
            val factory = CameraUpdateFactoryHolder.delegate
            NullChecks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
            val parcelHelper = factory.obtainParcel()
            ParcelHelper.writeParcelable(parcelHelper, coord)
            val reply = factory.transact(parcelHelper, 8)
            val wrapper = BinderHelper.asObjectWrapper(reply.readStrongBinder())
            reply.recycle()
            CameraUpdateAdapter(ObfuscatedKeyHolder(wrapper))
        } catch (e: RemoteException) {
            ExceptionReporter.report(e)
            null
        }
    }

    override fun newCameraUpdateLatLngBounds(latLngBounds: LatLngBoundsHandle, padding: Int): CameraUpdateHandle? {
        // The cast fails with ClassCastException for any other bounds handle type; only
        // RemoteException is caught below.
        val bounds = (latLngBounds as LatLngBoundsAdapter).bounds
        return try {
            val factory = CameraUpdateFactoryHolder.delegate
            NullChecks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
            val parcelHelper = factory.obtainParcel()
            ParcelHelper.writeParcelable(parcelHelper, bounds)
            // Padding is written after the bounds, and the remote side reads the fields in that
            // order.
            parcelHelper.writeInt(padding)
            val reply = factory.transact(parcelHelper, 10)
            val wrapper = BinderHelper.asObjectWrapper(reply.readStrongBinder())
            reply.recycle()
            CameraUpdateAdapter(ObfuscatedKeyHolder(wrapper))
        } catch (e: RemoteException) {
            ExceptionReporter.report(e)
            null
        }
    }

    override fun onSuccess(result: Void?) {}

    override fun onCreateMapView(context: Context): MapViewHandle {
        // The delegate is attached after construction because it needs the host it belongs to.
        val mapView = AdapterHost(9.toByte(), false)
        mapView.delegate = MapViewDelegate(mapView, context)
        return mapView
    }

    /**
     * Anchor (0.5, 1) places the icon's bottom centre on the position, and the info window anchor
     * (0.5, 0) places the window at the icon's top centre.
     */
    override fun onCreateMarkerOptions(): MarkerOptionsHandle = MarkerOptionsAdapter().apply {
        settings = MarkerSettings().apply {
            anchorU = 0.5f
            anchorV = 1f
            visible = true
            flat = false
            rotation = 0f
            infoWindowAnchorU = 0.5f
            infoWindowAnchorV = 0f
            alpha = 1f
        }
    }

    /**
     * A new circle has no centre, radius 0, a 10 px black stroke and a transparent fill, so
     * nothing shows until a centre and a radius are set.
     */
    override fun onCreateCircleOptions(): CircleOptionsHandle = CircleOptionsAdapter(23.toByte()).apply {
        settings = CircleSettings().apply {
            center = null
            radius = 0.0
            strokeWidth = 10f
            strokeColor = Color.BLACK
            fillColor = Color.TRANSPARENT
            zIndex = 0f
            visible = true
            clickable = false
            strokePattern = null
        }
    }

    /**
     * South starts at positive infinity and north at negative infinity, the neutral start values
     * for a running minimum and maximum; both longitude edges start as NaN.
     */
    override fun onCreateLatLngBoundsBuilder(): BoundsBuilderHandle = BoundsBuilderAdapter(22.toByte()).apply {
        accumulator = BoundsAccumulator(0.toByte()).apply {
            south = Double.POSITIVE_INFINITY
            north = Double.NEGATIVE_INFINITY
            west = Double.NaN
            east = Double.NaN
        }
    }

    override fun onScrollLimit(from: Int, to: Int, total: Int, atLimit: Boolean) {}
    override fun onScrollProgress(from: Int, to: Int, total: Int, progress: Int) {}

    override fun onUserTap(cell: MessageCell?, user: TLRPC.User?, x: Float, y: Float) {}
    override fun isOptionEnabled(option: Int): Boolean = false
    override fun onCellClick(cell: MessageCell?) {}
    override fun getSelectedStyle(cell: MessageCell?): CharacterStyle? = null
    override fun onBeginUpdate() {}
    override fun onCellLongClick(cell: MessageCell?) {}
    override fun onPageBlockClick(cell: MessageCell?, block: TL_iv.PageBlock?): Boolean = false

    override fun onPayloadClick(cell: MessageCell?, payload: CellPayload?) {}
    override fun onEndUpdate() {}
    override fun onDismiss() {}
    override fun onCellSelected(cell: MessageCell?) {}
    override fun onCellDeselected(cell: MessageCell?) {}

    override fun onPollAnswerClick(cell: MessageCell?, answer: TLRPC.PollAnswer?, media: TLRPC.MessageMedia?, index: Int) {}

    override fun onProtoButtonClick(cell: MessageCell?, button: TL_keyboard.KeyboardButtonProto?) {}
    override fun getNameForId(id: Long): String? = null
    override fun onCellShown(cell: MessageCell?) {}

    override fun onChatClick(cell: MessageCell?, chat: TLRPC.Chat?): Boolean = false

    override fun getProgress(): Float = 0.0f
    override fun onCellHidden(cell: MessageCell?) {}

    override fun onCellTapAt(cell: MessageCell?, x: Float, y: Float) {}
    override fun canClickCell(cell: MessageCell?): Boolean = false
    override fun getTopOffset(): Int = 0
    override fun isReadOnly(): Boolean = false
    override fun onCellAttached(cell: MessageCell?) {}
    override fun canHandleAction(cell: MessageCell?, action: Int): Boolean = false
    override fun isIdHidden(id: Long): Boolean = false
    override fun onTodoItemClick(cell: MessageCell?, item: TLRPC.TodoItem?): Boolean = false
    override fun onScreenStateChanged(state: ScreenState?) {}
    override fun getBottomOffset(): Int = 0
    override fun onDocumentClick(cell: MessageCell?, document: TLRPC.Document?, bounds: RectF?) {}
    override fun onCellDetached(cell: MessageCell?) {}
    override fun onCellUpdated(cell: MessageCell?) {}
    override fun getLeftOffset(): Int = 0
    override fun onCellIndexChanged(cell: MessageCell?, index: Int) {}
    override fun getRightOffset(): Int = 0
    override fun onCellItemTap(cell: MessageCell?, index: Int, x: Float, y: Float, flag: Boolean) {}

    /**
     * The only click handler here with an effect: it opens the given url from the cell's context
     * and ignores the page object and the flag.
     */
    override fun onWebPageClick(cell: MessageCell, page: TLRPC.WebPage?, url: String?, flag: Boolean) {
        UrlOpener.openUrl(cell.context, url)
    }

    override fun onProtoButtonLongClick(cell: MessageCell?, button: TL_keyboard.KeyboardButtonProto?) {}
    override fun onCellReset(cell: MessageCell?) {}
    /**
     * Returns -1 rather than a scale of 0 or 1; getPreferredAlpha below does the same.
     */
    override fun getPreferredScale(): Float = -1.0f

    override fun onObjectClick(cell: MessageCell?, obj: TLObject?, flag: Boolean) {}

    override fun onCellLongTapAt(cell: MessageCell?, x: Float, y: Float) {}
    override fun isSearchMode(): Boolean = false
    override fun onCellExpanded(cell: MessageCell?) {}
    override fun getCellTitle(cell: MessageCell?): String? = null
    override fun onStyleClick(cell: MessageCell?, style: CharacterStyle?, flag: Boolean) {}
    override fun isIdBlocked(id: Long): Boolean = false
    override fun onReactionClick(cell: MessageCell?, count: TLRPC.ReactionCount?, flag: Boolean, x: Float, y: Float) {}
    override fun getExtraHeight(): Int = 0
    override fun onCellCollapsed(cell: MessageCell?) {}
    override fun getExtraWidth(): Int = 0
    override fun getCellOffset(cell: MessageCell?): Int = 0
    /**
     * Every message is accepted for display here; the filtering decision is made in shouldAccept
     * instead.
     */
    override fun canDisplay(message: ChatMessage?): Boolean = true

    override fun onCellPressed(cell: MessageCell?) {}

    /**
     * The only tap handler here that returns true, so long taps on a user count as handled while
     * other handlers report false.
     */
    override fun onUserLongTap(cell: MessageCell?, user: TLRPC.User?, x: Float, y: Float): Boolean = true
    override fun onInlineButtonClick(cell: MessageCell?, button: TL_keyboard.KeyboardInlineButton?) {}
    override fun onItemsShown(cell: MessageCell?, items: ArrayList<*>?, start: Int, end: Int, mode: Int) {}
    override fun canOpenUser(cell: MessageCell?, user: TLRPC.User?): Boolean = false
    override fun getBadgeCount(): Int = 0
    override fun onModeChanged(mode: Int) {}
    /**
     * Reads the shared preference flag on each call instead of returning a constant.
     */
    override fun isFeatureEnabled(): Boolean = PreferencesHolder.featureEnabled
    override fun isEditing(): Boolean = false
    override fun canLongClickCell(cell: MessageCell?): Boolean = false
    override fun onCellDoubleTapAt(cell: MessageCell?, x: Float, y: Float) {}
    override fun isScrolling(): Boolean = false

    /**
     * Clears the shared in-progress flag once initialization reports back, whatever the reported
     * status.
     */
    override fun onInitializationComplete(status: AdsInitStatus) {
        Log.d("gma_test", status.toString())
        AdsInitState.inProgress = false
    }

    override fun onCellReleased(cell: MessageCell?) {}

    override fun onMessageShown(message: ChatMessage?) {}

    override fun onTextChanged(text: String?) {}
    override fun onCellFocused(cell: MessageCell?) {}
    /**
     * Delegates the accept decision to MessageFilter, so this class adds no rule of its own.
     */
    override fun shouldAccept(message: ChatMessage?): Boolean = MessageFilter.accepts(message)
    override fun onCellStateChanged(cell: MessageCell?, state: Int) {}
    override fun canOpenMessage(cell: MessageCell?, message: ChatMessage?): Boolean = false
    override fun onCellVisibilityChanged(cell: MessageCell?, visible: Boolean) {}
    override fun onCellToggle(cell: MessageCell?, flag: Boolean): Boolean = false
    override fun getDecoration(): CellDecoration? = null
    override fun onCellModeChanged(cell: MessageCell?, first: Boolean, second: Boolean) {}

    override fun onMessageDetails(
        message: ChatMessage?,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        start: Int,
        end: Int
    ) {}

    override fun onCellRangeChanged(cell: MessageCell?, start: Int, end: Int) {}
    override fun isLocked(): Boolean = false
    override fun onCellReleaseAt(cell: MessageCell?, x: Float, y: Float, flag: Boolean) {}
    override fun onCellExtra(cell: MessageCell?, extra: CellExtra?) {}
    override fun onPause() {}
    override fun onStop() {}
    override fun handleEvent(event: ActionEvent?): Boolean = false
    override fun onPollAnswerLongClick(cell: MessageCell?, answer: TLRPC.PollAnswer?): Boolean = false

    override fun onCellIdClick(cell: MessageCell?, id: Long) {}

    override fun onCellOpened(cell: MessageCell?) {}
    override fun canSelectCell(cell: MessageCell?): Boolean = false
    override fun onUserDocumentClick(cell: MessageCell?, user: TLRPC.User?, document: TLRPC.Document?, text: String?) {}
    override fun getExtraProvider(): ExtraProvider? = null

    override fun onKeyValue(key: String?, value: String?) {}
    override fun onCellPressedChanged(cell: MessageCell?, pressed: Boolean) {}
    override fun isPaused(): Boolean = false

    override fun onChatTap(cell: MessageCell?, chat: TLRPC.Chat?, index: Int, x: Float, y: Float, flag: Boolean) {}

    override fun onCellClosed(cell: MessageCell?) {}
    override fun getPreferredAlpha(): Float = -1.0f
    override fun onTodoItemToggle(cell: MessageCell?, item: TLRPC.TodoItem?, flag: Boolean): Boolean = false
    override fun onCellRefreshed(cell: MessageCell?) {}
    override fun getController(): CellController? = null
    override fun onCellSwipeAt(cell: MessageCell?, x: Float, y: Float) {}

    override fun onCellCancelled(cell: MessageCell?) {}
    override fun onMessageRemoved(message: ChatMessage?) {}
    override fun onStart() {}
    override fun onExtendedMediaClick(cell: MessageCell?, media: TLRPC.MessageExtendedMedia?) {}

    override fun onCellSelectionChanged(cell: MessageCell?, first: Boolean, second: Boolean) {}
    /**
     * Only lite protobuf message classes are accepted. For those, the class's default instance is
     * asked through dynamicMethod(3) for its message info, and any failure is logged and becomes
     * null. Any other class is reported as unsupported and also gives null.
     */
    override fun messageInfoFor(className: Class<*>): ProtoMessageInfo? {
        return if (LiteProtoMessage::class.java.isAssignableFrom(className)) {
            try {
                LiteProtoMessage.defaultInstanceOf(className.asSubclass(LiteProtoMessage::class.java))
                    .dynamicMethod(3) as ProtoMessageInfo
            } catch (e: Exception) {
                Logs.error("Unable to get message info for ${className.name}", e)
                null
            }
        } else {
            WebRtcLog.reportUnsupported("Unsupported message type: ${className.name}")
            null
        }
    }

    /**
     * Uses the same check as messageInfoFor, so a true result here means messageInfoFor will at
     * least try to build the info.
     */
    override fun isSupported(cls: Class<*>): Boolean = LiteProtoMessage::class.java.isAssignableFrom(cls)
}
