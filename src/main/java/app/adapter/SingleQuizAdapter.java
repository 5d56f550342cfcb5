/*
 * Binds quiz questions into rows of four option cards and handles answer taps inside each row's
 * holder. onCreateViewHolder inflates the row. The QuizHolder constructor finds the question text,
 * the four option texts and the four cards, then registers itself as the click listener of every
 * card. A tap disables the tapped card, compares its text with the stored answer, colors the card,
 * disables the other three and notifies the ActionListener. A wrong answer also schedules a pass
 * one second later that colors green the card holding the correct text. optionsLayout is an
 * adapter-wide field that each new holder overwrites, and the delayed pass reads it.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.QuizQuestion;
import app.network.ActionListener;

import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.SingleQuizTestActivity;

import java.util.ArrayList;

/**
 * Shows quiz questions with four option cards each. A tap locks the chosen card, marks it green or
 * red, locks the other three and reports to the listener.
 */
public class SingleQuizAdapter extends RecyclerView.Adapter {

    /**
     * The backing list; when it is null there are zero rows. Every question needs at least four
     * choices, because binding reads indices 0 to 3.
     */
    public ArrayList<QuizQuestion> questions;
    /**
     * The answers container of the most recently created QuizHolder; each holder constructor
     * reassigns it, and the delayed highlight pass reads it when that pass runs.
     */
    public LinearLayout optionsLayout;
    public Context context;
    /**
     * Holds the last row view inflated by onCreateViewHolder.
     */
    public View currentView;
    /**
     * Receives onOptionSelected after every answer tap, and onRightAnswer only after a correct
     * one.
     */
    public ActionListener listener;

    /**
     * The context parameter is typed as SingleQuizTestActivity, so only that activity can build
     * this adapter; it is stored as a plain Context for toasts and color lookups.
     */
    public SingleQuizAdapter(ArrayList<QuizQuestion> movieList, SingleQuizTestActivity context, ActionListener listener) {
        this.context = context;
        this.questions = movieList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        if (questions != null) {
            return questions.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuizHolder holder = (QuizHolder) viewHolder;
        // The question is shown with its id as a prefix: id 3 and question text Q display as "3.
        // Q".
        holder.questionText.setText(questions.get(position).id + ". " + questions.get(position).question);
        // Choices are read by the fixed indices 0 to 3; a question with fewer than four choices
        // throws IndexOutOfBoundsException here.
        holder.firstOption.setText(questions.get(position).choices.get(0));
        holder.secondOption.setText(questions.get(position).choices.get(1));
        holder.thirdOption.setText(questions.get(position).choices.get(2));
        holder.fourthOption.setText(questions.get(position).choices.get(3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each inflated row is stored in currentView as well as handed to the new holder.
        currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singlequiz_list_row, parent, false);

        return new QuizHolder(currentView);
    }

    /**
     * The holder is also the click listener for its own four cards, so a single onClick serves
     * every option and tells the cards apart by view id.
     */
    public class QuizHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView questionText, fourthOption, firstOption, secondOption, thirdOption;
        public CardView firstCard, secondCard, thirdCard, fourthCard;

        public QuizHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.questions);
            // Writes this row's answers container into the adapter-wide optionsLayout field.
            optionsLayout = itemView.findViewById(R.id.ll_main_answers);
            firstOption = itemView.findViewById(R.id.firstoption);
            firstCard = itemView.findViewById(R.id.firstcard);
            secondCard = itemView.findViewById(R.id.secondcard);
            thirdCard = itemView.findViewById(R.id.thirdcard);
            fourthCard = itemView.findViewById(R.id.fourthcard);
            secondOption = itemView.findViewById(R.id.secondoption);
            thirdOption = itemView.findViewById(R.id.thirdoption);
            fourthOption = itemView.findViewById(R.id.fourthoption);
            // Listeners are attached once when the holder is created, not again on each bind.
            firstCard.setOnClickListener(this);
            secondCard.setOnClickListener(this);
            thirdCard.setOnClickListener(this);
            fourthCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tapped card is disabled first, so it cannot be tapped again whichever branch
            // follows.
            view.setEnabled(false);
            // Every case runs the same steps for its own card: match the text, color the card,
            // lock the other three, notify the listener.
            switch (view.getId()) {
                case R.id.firstcard:
                    // An exact, case-sensitive text match decides whether the answer is right or
                    // wrong.
                    if (firstOption.getText().equals(questions.get(0).answer)) {
                        Toast.makeText(context, R.string.getrightmessage, Toast.LENGTH_SHORT).show();
                        firstCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                        secondCard.setEnabled(false);
                        thirdCard.setEnabled(false);
                        fourthCard.setEnabled(false);
                        // onOptionSelected always comes before onRightAnswer, so the listener sees
                        // the selection first and the right-answer notice second.
                        listener.onOptionSelected();
                        listener.onRightAnswer();
                    } else {
                        Toast.makeText(context, R.string.getwrongmessage, Toast.LENGTH_SHORT).show();
                        firstCard.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        secondCard.setEnabled(false);
                        thirdCard.setEnabled(false);
                        fourthCard.setEnabled(false);
                        // On a wrong answer only onOptionSelected is called; onRightAnswer is not.
                        listener.onOptionSelected();
                        // The child count is read at tap time and the Runnable reuses it. The
                        // no-argument Handler posts to the current thread's looper, so the
                        // highlight runs about 1000 ms later on the same thread that handled the
                        // tap.
                        final int childCount = optionsLayout.getChildCount();
                        // after a second, highlight the card holding the correct answer
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Walks each direct child of the answers container and checks the
                                // TextViews inside it against the answer text.
                                for (int i1 = 0; i1 < childCount; i1++) {
                                    // The cast throws ClassCastException if a direct child of the
                                    // answers container is not a ViewGroup.
                                    ViewGroup key = (ViewGroup) optionsLayout.getChildAt(i1);
                                    for (int j = 0; j < key.getChildCount(); j++) {
                                        View view = key.getChildAt(j);
                                        if (view instanceof TextView) {
                                            TextView text = (TextView) view;
                                            // A TextView that shows the answer triggers the four
                                            // checks below, which color every option card with
                                            // that same text. For example, if the third option
                                            // holds the answer, only thirdCard turns green, beside
                                            // the red card that was tapped.
                                            if (questions.get(0).answer.equals(text.getText())) {
                                                if (firstOption.getText().equals(text.getText())) {
                                                    firstCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (secondOption.getText().equals(text.getText())) {
                                                    secondCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (thirdOption.getText().equals(text.getText())) {
                                                    thirdCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (fourthOption.getText().equals(text.getText())) {
                                                    fourthCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }, 1000);

                    }
                    // break stops control from falling into the next card's case.
                    break;
                case R.id.secondcard:
                    // Same flow as the first card, with secondCard as the tapped card and the
                    // first, third and fourth cards locked.
                    if (secondOption.getText().equals(questions.get(0).answer)) {
                        Toast.makeText(context, R.string.getrightmessage, Toast.LENGTH_SHORT).show();
                        secondCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                        firstCard.setEnabled(false);
                        thirdCard.setEnabled(false);
                        fourthCard.setEnabled(false);
                        listener.onOptionSelected();
                        // A right answer leaves the tapped card green and schedules no highlight
                        // pass.
                        listener.onRightAnswer();
                    } else {
                        Toast.makeText(context, R.string.getwrongmessage, Toast.LENGTH_SHORT).show();
                        secondCard.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        firstCard.setEnabled(false);
                        thirdCard.setEnabled(false);
                        fourthCard.setEnabled(false);
                        listener.onOptionSelected();
                        // As in the first case, the child count is fixed at tap time and the
                        // correct card turns green after 1000 ms.
                        final int childCount = optionsLayout.getChildCount();
                        // after a second, highlight the card holding the correct answer
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The same two-level walk over the answers container as in the
                                // first case.
                                for (int i1 = 0; i1 < childCount; i1++) {
                                    ViewGroup key = (ViewGroup) optionsLayout.getChildAt(i1);
                                    for (int j = 0; j < key.getChildCount(); j++) {
                                        View view = key.getChildAt(j);
                                        if (view instanceof TextView) {
                                            TextView text = (TextView) view;
                                            if (questions.get(0).answer.equals(text.getText())) {
                                                if (firstOption.getText().equals(text.getText())) {
                                                    firstCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (secondOption.getText().equals(text.getText())) {
                                                    secondCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (thirdOption.getText().equals(text.getText())) {
                                                    thirdCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (fourthOption.getText().equals(text.getText())) {
                                                    fourthCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }, 1000);

                    }
                    break;
                case R.id.thirdcard:
                    // Same flow as the first card, with thirdCard as the tapped card and the other
                    // three locked.
                    if (thirdOption.getText().equals(questions.get(0).answer)) {
                        Toast.makeText(context, R.string.getrightmessage, Toast.LENGTH_SHORT).show();
                        thirdCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                        secondCard.setEnabled(false);
                        firstCard.setEnabled(false);
                        fourthCard.setEnabled(false);
                        listener.onOptionSelected();
                        listener.onRightAnswer();
                    } else {
                        Toast.makeText(context, R.string.getwrongmessage, Toast.LENGTH_SHORT).show();
                        thirdCard.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        secondCard.setEnabled(false);
                        firstCard.setEnabled(false);
                        fourthCard.setEnabled(false);
                        listener.onOptionSelected();
                        // The child count is taken now; the delayed pass below colors the card
                        // that holds the answer text.
                        final int childCount = optionsLayout.getChildCount();
                        // after a second, highlight the card holding the correct answer
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each direct child must be a ViewGroup, because the loop casts it
                                // before scanning its TextViews.
                                for (int i1 = 0; i1 < childCount; i1++) {
                                    ViewGroup key = (ViewGroup) optionsLayout.getChildAt(i1);
                                    for (int j = 0; j < key.getChildCount(); j++) {
                                        View view = key.getChildAt(j);
                                        if (view instanceof TextView) {
                                            TextView text = (TextView) view;
                                            if (questions.get(0).answer.equals(text.getText())) {
                                                if (firstOption.getText().equals(text.getText())) {
                                                    firstCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (secondOption.getText().equals(text.getText())) {
                                                    secondCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (thirdOption.getText().equals(text.getText())) {
                                                    thirdCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (fourthOption.getText().equals(text.getText())) {
                                                    fourthCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }, 1000);

                    }

                    break;
                case R.id.fourthcard:

                    // Same flow as the first card, with fourthCard as the tapped card and the
                    // first three locked.
                    if (fourthOption.getText().equals(questions.get(0).answer)) {
                        Toast.makeText(context, R.string.getrightmessage, Toast.LENGTH_SHORT).show();
                        fourthCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                        secondCard.setEnabled(false);
                        thirdCard.setEnabled(false);
                        firstCard.setEnabled(false);
                        listener.onOptionSelected();
                        listener.onRightAnswer();
                    } else {
                        Toast.makeText(context, R.string.getwrongmessage, Toast.LENGTH_SHORT).show();
                        fourthCard.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        secondCard.setEnabled(false);
                        thirdCard.setEnabled(false);
                        firstCard.setEnabled(false);
                        listener.onOptionSelected();

                        // The child count is fixed at tap time, and the green highlight follows
                        // after 1000 ms on the tap's thread.
                        final int childCount = optionsLayout.getChildCount();
                        // after a second, highlight the card holding the correct answer
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i1 = 0; i1 < childCount; i1++) {
                                    ViewGroup key = (ViewGroup) optionsLayout.getChildAt(i1);
                                    for (int j = 0; j < key.getChildCount(); j++) {
                                        View view = key.getChildAt(j);
                                        if (view instanceof TextView) {
                                            TextView text = (TextView) view;
                                            // When the tapped card was wrong, exactly one of the
                                            // four checks below matches if all option texts
                                            // differ.
                                            if (questions.get(0).answer.equals(text.getText())) {
                                                if (firstOption.getText().equals(text.getText())) {
                                                    firstCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (secondOption.getText().equals(text.getText())) {
                                                    secondCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (thirdOption.getText().equals(text.getText())) {
                                                    thirdCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }
                                                if (fourthOption.getText().equals(text.getText())) {
                                                    fourthCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }, 1000);

                    }


                    break;
            }
        }
    }

}
