/*
 * Edits the account's weekly business opening hours: it loads them from the cached full user
 * record, shows a toggle, one row per weekday and a timezone picker, and sends an update request
 * on save. Each day's schedule is a list of TimeRange values in minutes from that day's midnight,
 * which may end past 1440 when a range runs into the next day. parseWeeklyOpen turns the server's
 * week-minute intervals into this form, and saveChanges flattens it back by adding day × 1440.
 * initialSchedule and initialTimezone keep the loaded values so hasChanges can drive the done
 * button. loadData completes only once; if the full user record is missing, it requests it and
 * runs again on userInfoDidLoad.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class BusinessHoursFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
	public ChatRecyclerView listView;
	public ToggleButtonView doneButton;

	/**
	 * Set at the end of loadData; until then hasChanges reports nothing and loadData may run
	 * again.
	 */
	public boolean dataLoaded;
	public boolean businessEnabled;
	public String timezone, initialTimezone;
	/**
	 * Seven per-day lists of TimeRange, indexed from 0 = Monday as in DayOfWeek.values(), each
	 * range in minutes from that day's midnight.
	 */
	public ArrayList schedule[];
	/**
	 * Schedule as loaded; loadData leaves it null when no hours were stored, and hasChanges
	 * compares that against businessEnabled.
	 */
	public ArrayList initialSchedule[] = null;
		
	public BusinessHoursFragment() {
		super(null);
		// Empty days are set up front so code that reads schedule before loadData finds seven
		// lists.
		schedule = new ArrayList[] { new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList() };
	}
	
	public void saveChanges() {
		// A save whose progress is already showing is not sent a second time, for example when
		// onFragmentDestroy calls this after the done button was pressed.
		if (doneButton.progressState.active)
			return;
		if (!hasChanges()) {
			finishFragment();
			return;
		}
		doneButton.setLoading(true);
		TLRPC.UserFull userFull = getMessagesController().getUserFull(getUserConfig().getClientUserId());
		TL_account.updateBusinessWorkHours req = new TL_account.updateBusinessWorkHours();
		ArrayList<TL_account.TL_businessWeeklyOpen> weeklyOpen = new ArrayList<>();
		if (schedule != null) {
			for (int i = 0; i < schedule.length; ++i) {
				if (schedule[i] == null)
					continue;
				for (int j = 0; j < schedule[i].size(); ++j) {
					TimeRange range = (TimeRange) schedule[i].get(j);
					TL_account.TL_businessWeeklyOpen open = new TL_account.TL_businessWeeklyOpen();
					// Flattens to minutes from the start of the week: Tuesday (i = 1) 540–1020
					// becomes 1980–2460.
					open.start_minute = range.start + i * 60 * 24;
					open.end_minute = range.end + i * 60 * 24;
					weeklyOpen.add(open);
				}
			}
		}
		// Hours are sent only when the feature is on and at least one range exists; otherwise the
		// request goes out without flag 1, and the cached record's hours are cleared.
		if (businessEnabled && !weeklyOpen.isEmpty()) {
			TL_account.TL_businessWorkHours workHours = new TL_account.TL_businessWorkHours();
			workHours.timezone_id = timezone;
			workHours.weekly_open.addAll(weeklyOpen);
			req.business_work_hours = workHours;
			req.flags |= 1;

			// The cached full user record is changed before the server answers, and it is stored
			// by updateUserInfo right after the request is sent.
			if (userFull != null) {
				userFull.business_work_hours = workHours;
				userFull.flags2 |= 1;
			}
		} else if (userFull != null) {
			userFull.business_work_hours = null;
			userFull.flags2 &= ~1;
		}
		getConnectionsManager().sendRequest(req, new RequestCallback6(this, (byte) 19));
		getMessagesStorage().updateUserInfo(userFull, false);
	}
	
	public void onSaveResponse(TLObject response, TLRPC.TL_error error) {
		if (error != null) {
			doneButton.setLoading(false);
			BulletinFactory.processError(error);
		} else {
			// A boolFalse reply keeps the fragment open with an alert, and only while an activity
			// is still attached; any other successful reply closes the fragment.
			if (response instanceof TLRPC.TL_boolFalse) {
				if (getParentActivity() != null) {
					doneButton.setLoading(false);
					MiscUtils.showAlert(null, 2131741659, BulletinFactory.of(this), null);
				}
			} else {
				if (!isFinished && !finishing)
					finishFragment();
			}
		}
	}
	
	/**
	 * Stores the chosen timezone id and shows its name on the tapped button, then rechecks the
	 * done button, because a timezone that differs from initialTimezone counts as a change.
	 */
	public void onTimezoneSelected(View view, String value) {
		ButtonCell button = (ButtonCell) view;
		final TimezoneController controller = TimezoneController.getInstance(currentAccount);
		timezone = value;
		button.setValue(controller.getTimezoneName(timezone, false), true);
		updateDoneButton(true);
	}

	/**
	 * An empty day and a day covered in full get fixed localized strings; any other day gets one
	 * "start - end" line per range.
	 */
	public static String formatIntervals(ArrayList list) {
		if (list.isEmpty()) {
			return LocaleController.getString(2131752466, null);
		} else if (isAllDay(list)) {
			return LocaleController.getString(2131752465, null);
		} else {
			String out = "";
			for (int i = 0; i < list.size(); ++i) {
				TimeRange range = (TimeRange) list.get(i);
				if (i > 0) {
					out += "\n";
				}
				out += (TimeRange.formatTime(range.start) + " - " + TimeRange.formatTime(range.end));
			}
			return out;
		}
	}

	/**
	 * If this day has ranges and the previous day's last range runs past 23:59 (end > 1439), that
	 * range is trimmed to 1439 so it no longer spills into this day. For day 0 (Monday), the
	 * previous day is (0 + 6) % 7 = 6 (Sunday).
	 */
	public void clampPreviousDay(int day) {
		TimeRange lastToday = schedule[day].isEmpty() ? null : ((TimeRange) MathUtils2.getFromEnd(1, schedule[day]));
		if (lastToday == null)
			return;
		TimeRange lastYesterday = schedule[(day + 6) % 7].isEmpty() ? null : ((TimeRange) MathUtils2.getFromEnd(1, schedule[(day + 6) % 7]));
		if (lastYesterday == null)
			return;
		if (lastYesterday.end > 24 * 60 - 1) {
			lastYesterday.end = 24 * 60 - 1;
			// After the trim, a range that starts at 1439 or later would be empty or reversed, so
			// it is dropped.
			if (lastYesterday.start >= 24 * 60 - 1)
				schedule[(day + 6) % 7].remove(lastYesterday);
			// Only the previous day's row is updated when it is a visible ValueCell; otherwise the
			// whole adapter is refreshed.
			View view = listView.findViewByItemId((day + 6) % 7);
			if (view instanceof ValueCell)
				((ValueCell) view).setValue(formatIntervals(schedule[(day + 6) % 7]));
			else listView.adapter.update(true);
		}
	}
	
	/**
	 * Walks the ranges in order with a running covered-up-to time that starts at 0, and fails on
	 * any gap. [0–720, 720–1439] passes, but [0–720, 721–1439] fails because 721 > 720. A last
	 * range ending past 1440 does not count as all day.
	 */
	public static boolean isAllDay(ArrayList list) {
		if (list == null || list.isEmpty())
			return false;
		int time = 0;
		for (int i = 0; i < list.size(); ++i) {
			TimeRange range = (TimeRange) list.get(i);
			if (time < range.start)
				return false;
			time = range.end;
		}
		return time == 24 * 60 - 1 || time == 24 * 60;
	}
	
	public static ArrayList[] parseWeeklyOpen(ArrayList weeklyOpen) {
		ArrayList[] schedule = new ArrayList[] { new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>() };
		for (int i = 0; i < weeklyOpen.size(); ++i) {
			TL_account.TL_businessWeeklyOpen open = (TL_account.TL_businessWeeklyOpen) weeklyOpen.get(i);
			int startMinute = open.start_minute;
			int endMinute = open.end_minute;

			// Maps each interval to the day of its start and keeps its length. For 2820–3000: day
			// 2820/1440 = 1, start 1380, end 3000 − 2820 + 1380 = 1560. The % 7 folds starts at or
			// past 10080 back into the week.
			int day = (startMinute / 60 / 24) % 7;
			startMinute = startMinute % (60 * 24);
			endMinute = endMinute - open.start_minute + startMinute;

			schedule[day].add(new TimeRange(startMinute, endMinute));
		}
		// For each day, a single pass in list order follows intervals that cover the running time,
		// moving it to one past each end. An interval is chained only if it comes after the one it
		// continues.
		for (int day = 0; day < 7; ++day) {
			int dayStart = 60 * 24 * (day);
			int dayEnd = 60 * 24 * (day + 1);
			// follow the chain of intervals that covers the start of this day
			int time = dayStart;
			for (int i = 0; i < weeklyOpen.size(); ++i) {
				TL_account.TL_businessWeeklyOpen open = (TL_account.TL_businessWeeklyOpen) weeklyOpen.get(i);
				if (open.start_minute <= time && open.end_minute >= time)
					time = open.end_minute + 1;
			}
			// Before the merged range is built, the previous day's last range is trimmed to 1439
			// if it spilled past midnight, so the two don't overlap.
			if (time >= dayEnd) {
				// the whole day is open: one range, which may run into the next day
				if (!schedule[(day + 7 - 1) % 7].isEmpty() && ((TimeRange) MathUtils2.getFromEnd(1, schedule[(day + 7 - 1) % 7])).end >= 60 * 24) {
					((TimeRange) MathUtils2.getFromEnd(1, schedule[(day + 7 - 1) % 7])).end = 60 * 24 - 1;
				}
				// End of the merged range relative to this midnight, capped at 2879. For day 2
				// with the chain reaching 4400: 4400 − 2880 − 1 = 1519, so the range is 0–1519.
				int timeToday = Math.min(time - dayStart - 1, 60 * 24 * 2 - 1);
				ArrayList nextDay = schedule[(day + 7 + 1) % 7];
				// If the chain runs beyond this day and the next day's first range starts earlier
				// in tomorrow's terms, the range is cut to end where that one begins. With
				// timeToday 1800 and a next start of 120: 120 < 1800 − 1440 = 360, so timeToday
				// becomes 1439 + 120 = 1559.
				if (time - dayStart - 1 >= dayEnd - dayStart && !nextDay.isEmpty() && ((TimeRange) nextDay.get(0)).start < timeToday - 60 * 24) {
					timeToday = 23 * 60 + 59 + ((TimeRange) nextDay.get(0)).start;
				}
				// The ranges from the first loop are replaced by the single merged range.
				schedule[day].clear();
				schedule[day].add(new TimeRange(0, timeToday));
			} else {
				// On a day not fully covered, if the last range spills past midnight and ends
				// exactly where the next day's first range starts, the pair is re-split at
				// midnight. For example, 1320–1500 and 61–600 become 1320–1439 and 0–600, since
				// 1500 − 1439 = 61.
				int nextDay = (day + 1) % 7;
				if (!schedule[day].isEmpty() && !schedule[nextDay].isEmpty()) {
					TimeRange last = (TimeRange) MathUtils2.getFromEnd(1, schedule[day]);
					TimeRange first = (TimeRange) schedule[nextDay].get(0);
					if (last.end > dayEnd - dayStart && last.end - (dayEnd - 1 - dayStart) == first.start) {
						last.end = dayEnd - dayStart - 1;
						first.start = 0;
					}
				}
			}
		}
		return schedule;
	}
	
	/**
	 * Returns null without work hours. Otherwise it builds an optional heading with the user's
	 * name, one "Day: …" line per weekday starting Monday, and a timezone note.
	 */
	public static String buildHoursText(int currentAccount, TLRPC.User user, TL_account.TL_businessWorkHours workHours) {
		if (workHours == null)
			return null;
		final ArrayList[] schedule = parseWeeklyOpen(workHours.weekly_open);
		StringBuilder out = new StringBuilder();
		if (user != null) {
			out.append(LocaleController.formatString(2131752470, null, null, UserUtils.getFullDisplayName(user)));
			out.append("\n");
		}
		for (int i = 0; i < 7; ++i) {
			ArrayList<TimeRange> list = schedule[i];

			String dayName = DayOfWeek.values()[i].getDisplayName(TextStyle.FULL, LocaleController.getInstance().currentLocale);
			// Upper-cases the first letter, since some locales give lower-case day names.
			dayName = dayName.substring(0, 1).toUpperCase() + dayName.substring(1);
			out.append(dayName).append(": ");
			if (isAllDay(list)) {
				out.append(LocaleController.getString(2131752452, null));
			} else if (list.isEmpty()) {
				out.append(LocaleController.getString(2131752456, null));
			} else {
				for (int j = 0; j < list.size(); ++j) {
					if (j > 0)
						out.append(", ");
					TimeRange range = (TimeRange) list.get(j);
					out.append(TimeRange.formatTime(range.start)).append(" - ").append(TimeRange.formatTime(range.end));
				}
			}
			out.append("\n");
		}
		TLRPC.TL_timezone timezone = TimezoneController.getInstance(currentAccount).findTimezone(workHours.timezone_id);
		// Difference in minutes between the device's raw offset (daylight saving ignored) and the
		// zone's offset. A device at 10800 s and a zone at 3600 s give (10800 − 3600) / 60 = 120.
		// An unknown zone prints no note.
		int localTimezoneDiff = (Calendar.getInstance().getTimeZone().getRawOffset() / 1000 - (timezone == null ? 0 : timezone.utc_offset)) / 60;
		if (localTimezoneDiff != 0 && timezone != null) {
			out.append(LocaleController.formatString(2131752471, null, null, TimezoneController.getInstance(currentAccount).formatTimezone(timezone, true)));
		}

		return out.toString();
	}

	public boolean hasChanges() {
		if (!dataLoaded)
			return false;
		// Catches the feature being switched on or off relative to what was loaded.
		if ((initialSchedule != null) != businessEnabled)
			return true;

		if (!TextUtils.equals(initialTimezone, timezone))
			return true;

		// When the feature is off in both the loaded and current state, schedule edits are not
		// counted; otherwise days are compared by range count, order and bounds.
		if (initialSchedule != null && businessEnabled) {
			if (schedule == null)
				return true;
			for (int i = 0; i < initialSchedule.length; ++i) {
				if (initialSchedule[i].size() != schedule[i].size())
					return true;
				for (int j = 0; j < schedule[i].size(); ++j) {
					TimeRange a = (TimeRange) initialSchedule[i].get(j);
					TimeRange b = (TimeRange) schedule[i].get(j);
					if (a.start != b.start || a.end != b.end)
						return true;
				}
			}
		}
		return false;
	}

	public void updateDoneButton(boolean animated) {
		// doneButton is null until createView runs, so earlier calls do nothing.
		if (doneButton == null)
			return;
		final boolean hasChanges = hasChanges();
		doneButton.setShown(hasChanges, animated);
	}

	/**
	 * Header, toggle (id −1) and a divider are always added. Day rows (id = day index, checked
	 * when the day has ranges), the timezone button (id −2) and their dividers are added only when
	 * the feature is on.
	 */
	public void fillItems(ArrayList items) {
		String title = LocaleController.getString(2131752475, null);
		String info = LocaleController.getString(2131752460, null);
		ItemHolder3 header = new ItemHolder3(2);
		header.text = title;
		header.subtext = info;
		header.iconResId = 2131820547;
		items.add(header);
		ItemHolder3 toggle = ItemHolder3.asCheck(-1, LocaleController.getString(2131752440, null));
		toggle.setChecked(businessEnabled);
		items.add(toggle);
		items.add(ItemHolder3.asShadow(-100, null));
		if (businessEnabled) {
			AnimationMath.addHeader(2131752475, null, items);
			for (int i = 0; i < schedule.length; ++i) {
				// A null day list is replaced here, so later reads find a list for every day.
				if (schedule[i] == null)
					schedule[i] = new ArrayList();
				String dayName = DayOfWeek.values()[i].getDisplayName(TextStyle.FULL, LocaleController.getInstance().currentLocale);
				dayName = dayName.substring(0, 1).toUpperCase() + dayName.substring(1);
				String times = formatIntervals(schedule[i]);
				ItemHolder3 dayItem = new ItemHolder3(5);
				dayItem.id = i;
				dayItem.text = dayName;
				dayItem.value = times;
				dayItem.setChecked(!schedule[i].isEmpty());
				items.add(dayItem);
			}
			items.add(ItemHolder3.asShadow(-101, null));
			items.add(ItemHolder3.asButton(LocaleController.getString(2131752439, null), TimezoneController.getInstance(currentAccount).getTimezoneName(timezone, false), -2));
			items.add(ItemHolder3.asShadow(-102, null));
		}
	}

	@Override
	public boolean isSupportEdgeToEdge() {
		return true;
	}

	@Override
	public boolean useSimpleActionBar() {
		return true;
	}
	
	@Override
	public boolean onFragmentCreate() {
		TimezoneController.getInstance(currentAccount).loadTimezones();
		// Starts from the device timezone; loadData overwrites it with the stored zone when hours
		// exist.
		timezone = TimezoneController.getInstance(currentAccount).getSystemTimezoneId();
		// Lets loadData run again when a requested full user record arrives.
		getNotificationCenter().addObserver(this, NotificationCenter.userInfoDidLoad);
		return super.onFragmentCreate();
	}

	@Override
	public void onFragmentDestroy() {
		getNotificationCenter().removeObserver(this, NotificationCenter.userInfoDidLoad);
		super.onFragmentDestroy();
		// Any unsaved change is sent when the fragment is destroyed.
		saveChanges();
	}

	@Override
	public RecyclerListView getListViewForSimpleGlass() {
		return listView;
	}

	@Override
	public View createView(Context context) {
		setHasOwnBackground(true);
		simpleActionBar.setBackButtonImage(2131231368);
		simpleActionBar.setTitle(LocaleController.getString(2131752475, null));
		simpleActionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 19));
		doneButton = simpleActionBar.addTextButton(LocaleController.getString(2131744115, null));
		// Visibility follows hasChanges, which stays false until loadData has finished.
		updateDoneButton(false);

		FrameLayout layout = new FrameLayout(context);
		
		listView = new ChatRecyclerView(this, new ResultHandler5(this, (byte) 24), new LayoutLineDrawer(this, (byte) 11), null);
		listView.initialize();
		listView.adapter.applyBackground = false;
		listView.setSectionsDrawBackground(true);
		layout.addView(listView, LayoutHelper.createFrame(-1.0F, -1));

		// Runs after listView exists so cached data can refresh the adapter at once.
		loadData();

		fragmentView = layout;
		return layout;
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.userInfoDidLoad) {
			// loadData returns at once after the first full load, so repeated notices are
			// harmless.
			loadData();
		} else if (id == NotificationCenter.timezonesUpdated) {
			if (initialSchedule == null) {
				// Without stored hours, the timezone follows the refreshed system timezone id.
				timezone = TimezoneController.getInstance(currentAccount).getSystemTimezoneId();
			}
			if (listView != null && listView.adapter != null)
				listView.adapter.update(true);
		}
	}

	public void loadData() {
		if (dataLoaded)
			return;
		final long clientId = getUserConfig().getClientUserId();
		final TLRPC.UserFull userFull = getMessagesController().getUserFull(clientId);
		if (userFull == null) {
			getMessagesController().loadFullUser(getClassGuid(), getUserConfig().getCurrentUser(), true);
			return;
		}
		businessEnabled = userFull.business_work_hours != null;
		// Without stored hours, the defaults are the system timezone and days 0–4 (Monday to
		// Friday) open 0–1439, with the weekend empty.
		if (!businessEnabled) {
			initialTimezone = timezone = TimezoneController.getInstance(currentAccount).getSystemTimezoneId();
			initialSchedule = null;
			schedule = new ArrayList[7];
			for (int i = 0; i < schedule.length; ++i) {
				schedule[i] = new ArrayList();
				if (i >= 0 && i < 5)
					schedule[i].add(new TimeRange(0, 24 * 60 - 1));
			}
		} else {
			initialTimezone = timezone = userFull.business_work_hours.timezone_id;
			// Parsed twice so the two arrays hold separate TimeRange objects; in-place edits such
			// as clampPreviousDay's trim leave the baseline untouched.
			initialSchedule = parseWeeklyOpen(userFull.business_work_hours.weekly_open);
			schedule = parseWeeklyOpen(userFull.business_work_hours.weekly_open);
		}
		if (listView != null && listView.adapter != null)
			listView.adapter.update(true);

		updateDoneButton(false);

		// Set last, so the updateDoneButton call above still sees hasChanges as false and hides
		// the button.
		dataLoaded = true;
	}
}
