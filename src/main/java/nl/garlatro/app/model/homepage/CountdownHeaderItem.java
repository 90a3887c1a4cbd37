/*
 * Describes a countdown header on the home page (position, style, title and an end-time string)
 * and runs a once-per-second tick that calls a TimerListener. startTimer cancels any running tick,
 * then posts a Runnable that calls the listener and reposts itself every TIMER_DELAY_MS until
 * stopTimer sets isTimerStopped and clears the handler's queue. The Handler is transient and not
 * parcelled, so a copy made either way starts with no handler until startTimer is called.
 */
package nl.garlatro.app.model.homepage;

import app.model.featured.FeaturedProduct.Position;

import nl.garlatro.app.model.gson.startup.ContentStyles.FeaturedProductStyle;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CountdownHeaderItem extends HomeItem implements Parcelable, Serializable
{
    private static final int TIMER_DELAY_MS = 1000; // 1 sec

    private Position position;
    private FeaturedProductStyle featuredProductStyle;
    private String title;
    private String datetimeTo;
    private boolean isTimerStopped;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls startTimer, so
     * every tick runs on that thread.
     */
    private transient Handler timerHandler;

    public CountdownHeaderItem(HomeItemType homeItemType, Position position, FeaturedProductStyle featuredProductStyle, String title, String datetimeTo)
    {
        super(homeItemType);
        this.position = position;
        this.featuredProductStyle = featuredProductStyle;
        this.title = title;
        this.datetimeTo = datetimeTo;
        this.isTimerStopped = false;
        this.timerHandler = null;
    }

    public String getDatetimeTo()
    {
        return datetimeTo;
    }

    public FeaturedProductStyle getFeaturedProductStyle()
    {
        return featuredProductStyle;
    }

    public Position getPosition()
    {
        return position;
    }

    public Handler getTimerHandler()
    {
        return timerHandler;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isTimerStopped()
    {
        return isTimerStopped;
    }

    public void startTimer(TimerListener timerListener)
    {
        // Stopping first clears any earlier runnable, so repeated calls never leave two reposting
        // loops ticking at once.
        this.stopTimer();

        this.isTimerStopped = false;
        if(this.timerHandler == null)
        {
            this.timerHandler = new Handler();
        }

        // post runs the first tick at once instead of after a second; each later tick is scheduled
        // by the runnable itself.
        this.timerHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Checked on every run so that a tick already dequeued when stopTimer is called
                // neither notifies nor reposts.
                if(!CountdownHeaderItem.this.isTimerStopped)
                {
                    if(timerListener != null)
                    {
                        timerListener.onUpdate();
                    }
                    CountdownHeaderItem.this.timerHandler.postDelayed(this, TIMER_DELAY_MS);
                }
            }
        });
    }

    public void stopTimer()
    {
        // removeCallbacksAndMessages(null) drops every pending post on this handler; if no timer
        // was ever started the handler is null and only the flag changes.
        this.isTimerStopped = true;
        if(this.timerHandler != null)
        {
            this.timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position == null ? -1 : this.position.ordinal());
        dest.writeInt(this.featuredProductStyle == null ? -1 : this.featuredProductStyle.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.datetimeTo);
        // Only the stopped flag is parcelled; the handler and listener are not, so a restored item
        // has no running tick.
        dest.writeByte(this.isTimerStopped ? (byte) 1 : (byte) 0);
    }

    public CountdownHeaderItem(Parcel in)
    {
        super(in);
        int tmpPosition = in.readInt();
        this.position = tmpPosition == -1 ? null : Position.values()[tmpPosition];
        int tmpFeaturedProductStyle = in.readInt();
        this.featuredProductStyle = tmpFeaturedProductStyle == -1 ? null : FeaturedProductStyle.values()[tmpFeaturedProductStyle];
        this.title = in.readString();
        this.datetimeTo = in.readString();
        this.isTimerStopped = in.readByte() != 0;
    }

    public static final Creator<CountdownHeaderItem> CREATOR = new Creator<CountdownHeaderItem>()
    {
        @Override
        public CountdownHeaderItem createFromParcel(Parcel source)
        {
            return new CountdownHeaderItem(source);
        }

        @Override
        public CountdownHeaderItem[] newArray(int size)
        {
            return new CountdownHeaderItem[size];
        }
    };
}
