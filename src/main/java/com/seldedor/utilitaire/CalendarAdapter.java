/*
 * Supplies the cells of a Monday-first month grid to an Android grid view. refreshDays builds the
 * days array: blank padding strings, then the day numbers. getView then draws one cell per entry,
 * checking it against the selected date and against the CalendrierEvenement list given to
 * setItems. A matching event shows its hours as h:mm, its colour and, when not planned, an icon.
 * The month Calendar is the caller's own object pinned to day 1, so days only matches it as of the
 * last refreshDays.
 */
package com.seldedor.utilitaire;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedor.nourrice.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public class  CalendarAdapter  extends BaseAdapter {

    /**
     * Equals Calendar.SUNDAY; refreshDays gives a month that starts on this weekday six leading
     * blanks, which keeps Monday in the first column.
     */
    static final int FIRST_DAY_OF_WEEK = 1;
    private Context mContext;
    /**
     * The caller's Calendar, not a copy; the constructor moves it to day 1, which refreshDays
     * relies on to read the weekday of the first cell.
     */
    private Calendar month;
    /**
     * Cloned before the day is reset, so it keeps the day the caller passed in, and getView marks
     * that day as selected.
     */
    private Calendar selectedDate;
    private ArrayList<CalendrierEvenement> items;
    /**
     * One label per grid cell: padding strings before day 1, then "1" up to the last day of the
     * month.
     */
    public String[] days;

    public CalendarAdapter(Context c, Calendar monthCalendar) {
        month = monthCalendar;
        // The clone must come before the set below; taken afterwards, its day would already be 1.
        selectedDate=(Calendar) monthCalendar.clone();
        mContext = c;
        month.set(Calendar.DAY_OF_MONTH, 1);

        this.items = new ArrayList<CalendrierEvenement>();
        refreshDays();
    }

    /**
     * Keeps the list itself, not a copy, so a later refreshDays empties this same list.
     */
    public void setItems(ArrayList<CalendrierEvenement> items) {
        this.items = items;
    }

    /**
     * Counts the leading blank cells as well as the days.
     */
    public int getCount() {
        return days.length;
    }

    /**
     * No per-cell object is exposed; the label for a position is days[position].
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        TextView dayView;
        TextView nbrHeuresView;
        ImageView iconeValide;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_item, null);

        }

        dayView = (TextView) v.findViewById(R.id.date);
        nbrHeuresView = (TextView) v.findViewById(R.id.txtItemNbrHeures);
        iconeValide = (ImageView) v.findViewById(R.id.ciimageView1);
        // A recycled view keeps the previous cell's icon and colour, so both are reset before this
        // cell's state is decided.
        iconeValide.setVisibility(View.INVISIBLE);
        v.setBackgroundColor(mContext.getResources().getColor(R.color.blanc));

        if (days[position].equals("")) {
            dayView.setClickable(false);
            dayView.setFocusable(false);
        }
        // set the selected day button background
        else  if (month.get(YEAR) == selectedDate.get(YEAR)
                && month.get(MONTH) == selectedDate.get(MONTH)
                && days[position].equals(""+selectedDate.get(DAY_OF_MONTH))) {
            // Matches only when the shown month and year equal selectedDate's; a matching event
            // below replaces this green with its own colour and may swap the flag for its icon.
            v.setBackgroundResource(R.color.vert);
            iconeValide.setImageResource(R.drawable.flag);
            iconeValide.setVisibility(View.VISIBLE);
        }
        else {
            v.setBackgroundColor(mContext.getResources().getColor(R.color.blanc));

        }
        // set the day number
        dayView.setText(days[position]);

        String date = days[position];

        if (date.length() == 1) {
            date = "0" + date;
        }
        String monthStr = "" + (month.get(MONTH) + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

        // show hours and icon if the day exists in the items array
        CalendrierEvenement jourEvenement = new CalendrierEvenement();

        // The first item with the same year, month and day wins; with no match, jourEvenement
        // stays a fresh object whose null hours make the test below fail.
        for (CalendrierEvenement item : items) {
            if (item.getJour().get(YEAR)==month.get(YEAR) && item.getJour().get(MONTH)==month.get(MONTH) && days[position].equals(""+item.getJour().get(DAY_OF_MONTH))) {
                 jourEvenement = item;
                break;
            }
        }
        // Hours, icon and colour show only for a matched event that has hours; every other cell
        // hides the hours view.
        if (jourEvenement.getNbrHeure()!=null && jourEvenement.getJour()!=null && jourEvenement.getJour().get(YEAR)==month.get(YEAR) && jourEvenement.getJour().get(MONTH)==month.get(MONTH) && days[position].equals(""+jourEvenement.getJour().get(DAY_OF_MONTH))) {

            // Decimal hours become h:mm. For "7.5", Heure is "7" and Minute is round(0.5*60)=30,
            // which shows as "7:30h"; minutes under 10 get a leading zero, as in "8:05h".
            String nbrHeureJ=jourEvenement.getNbrHeure().toString();
            // The first token is the whole-hour part; an empty hours string throws here, and text
            // that is not a number throws in parseFloat.
            StringTokenizer tokens = new StringTokenizer(nbrHeureJ, ".");
            String Heure = tokens.nextToken();
            float fHeure = Float.parseFloat(nbrHeureJ);
            float fHeureSansMinute = Float.parseFloat(Heure);


            float Minute = Math.round((fHeure - fHeureSansMinute) * 60);
            // Just under a whole hour, such as 7.9999995, rounds to 60 minutes: carry it.
            if (Minute == 60) {
                Heure = String.valueOf((int) fHeureSansMinute + 1);
                Minute = 0;
            }

            String strMinute = String.valueOf((int) Minute);
            // After the carry Minute is 0 to 59, so this keeps two digits or pads one: 5 becomes
            // "05".
            if (strMinute.length() >= 2) {
                strMinute = strMinute.substring(0, 2);
            } else {
                strMinute = "0" + strMinute;
            }
            if (Minute == 0) {
                strMinute = "00";
            }

            nbrHeuresView.setText(Heure + ":"
                    + strMinute + "h");


            // Unplanned events get the clean icon, which replaces the selected-day flag when both
            // apply.
            if (!jourEvenement.getPlanning()) {
                iconeValide.setVisibility(View.VISIBLE);
                iconeValide.setImageResource(R.drawable.clean);

            }

            dayView.setTextColor(Color.BLACK);
            nbrHeuresView.setTextColor(Color.BLACK);
            nbrHeuresView.setVisibility(View.VISIBLE);
            // The event colour replaces both the white and the selected-day green.
            v.setBackgroundColor(jourEvenement.getCouleur());

        }
        else {
            nbrHeuresView.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    /**
     * Rebuilds days for the current month; it also empties items, so a list passed to setItems
     * before this call is lost.
     */
    public void refreshDays() {
        // clear items
        items.clear();

        int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = month.get(Calendar.DAY_OF_WEEK);

        // Example: a 31-day month starting on Wednesday (4) gets 31+4-2 = 33 cells, with Monday
        // and Tuesday blank; one starting on Sunday gets 31+6 = 37.
        if (firstDay==FIRST_DAY_OF_WEEK){
            days=new String[lastDay+6];
        }
        else {
            days=new String[lastDay+firstDay-(FIRST_DAY_OF_WEEK+1)];
        }

        int j=FIRST_DAY_OF_WEEK;

        // fill the leading blank days of the first week
        if (firstDay==FIRST_DAY_OF_WEEK){
            for (int f=0; f<6; f++){
                days[f]=" ";

            }
            j=7;
            firstDay=FIRST_DAY_OF_WEEK;

        }
        else {
            // Writes firstDay-1 blanks and leaves j there; the fill below starts at j-1 and
            // overwrites the last blank, so firstDay-2 remain, and none for a Monday (2).
            for (j=0; j<firstDay-FIRST_DAY_OF_WEEK; j++){
                days[j]=" ";

            }
        }

        int dayNumber = 1;

        // The array was sized for exactly lastDay numbers after the blanks, so this loop ends on
        // the month's last day.
        for (int i=j-FIRST_DAY_OF_WEEK; i<days.length; i++){
            days[i] = ""+dayNumber;
            dayNumber++;
        }

    }

}
