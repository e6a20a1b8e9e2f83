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
        String Ref_no=global.getIndividualname();
        tv.setText("Welcome Mr. "+Ref_no);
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
            SimpleDateFormat df11 = new SimpleDateFormat("HH:mm:ss");
            String formattedDate111 = df11.format(c.getTime());
            TextView tv11 = (TextView) rootView.findViewById(R.id.txtTime);
            tv11.setText(formattedDate111);
        } catch (Exception e) {
        }
    }
}
