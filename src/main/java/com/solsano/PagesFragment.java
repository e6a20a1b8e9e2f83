package com.solsano;

import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PagesFragment extends Fragment {
    private final long startTime = 1 * 1000;
    private final long interval = 1 * 1000;
    View rootView;
    private CountDownTimer countDownTimer;
    private boolean timerHasStarted = false;
    public PagesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pages, container, false);
        TextView tv = (TextView) rootView.findViewById(R.id.lblCname);
        GlobalClass global = GlobalClass.getInstance();
        String individualName=global.getIndividualname();
        tv.setText("Welcome Mr. "+individualName);
        timerefresh();
        countDownTimer = new MyCountDownTimer(startTime, interval);
        countDownTimer.start();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            countDownTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timerefresh();
        }
    }
    public void timerefresh() {
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("d MMM ,yyy");
            String formattedDate = df.format(c.getTime());
            TextView tv = (TextView) rootView.findViewById(R.id.txtDate);
            tv.setText(formattedDate);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            String formattedTime = timeFormat.format(c.getTime());
            TextView timeView = (TextView) rootView.findViewById(R.id.txtTime);
            timeView.setText(formattedTime);
        } catch (Exception e) {
        }
    }
}
