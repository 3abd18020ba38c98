/*
 * Shows a card's answer words as a two-column grid of tiles inside a RelativeLayout. setCard
 * clears the selection and the disabled set, then loads the card's words. Tapping an enabled tile
 * while nothing is selected calls setSelectedWord, which redraws the grid and tells the listener;
 * the chosen tile turns green if it matches card.word, ignoring case, and red otherwise.
 * removeHalf greys out every word except the correct one and one random other. The adapter reads
 * words, selectedWord, disabledWords and card directly from the outer view, so each change to them
 * is followed by notifyDataSetChanged.
 */
package com.dalsalin.guessing.controls.gamewords;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;

import java.util.ArrayList;
import java.util.Collections;

public class GSGameWordsView extends RelativeLayout {
    private IGSGameWordsViewListener listener;

    private RecyclerView wordsRecyclerView;
    private GridLayoutManager layoutManager;
    private GSWordsAdapter wordsAdapter;

    private ArrayList<String> words;
    private GSCard card;
    private String selectedWord;
    /**
     * Words in this list are drawn at half alpha with no click handler; the contains check uses
     * exact, case-sensitive equality.
     */
    private ArrayList<String> disabledWords = new ArrayList<>();

    public GSGameWordsView(Context context) {
        super(context);
        initUI();
    }

    public GSGameWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GSGameWordsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSGameWordsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tile heights come from this view's measured height, so rebinding after a resize
        // recomputes them.
        if (wordsAdapter != null)
            wordsAdapter.notifyDataSetChanged();
    }

    public void setListener(IGSGameWordsViewListener listener) {
        this.listener = listener;
    }

    private void initUI() {
        // These four default entries fill the grid until setWords or setCard replaces the list.
        words = new ArrayList<>();
        words.add("One");
        words.add("Two");
        words.add("Three");
        words.add("Four");

        initRecyclerView();
    }

    public void setCard(GSCard card) {
        // card must be non-null, because getGameWords is called on it directly.
        this.card = card;
        disabledWords.clear();
        selectedWord = null;
        setWords(this.card.getGameWords());
    }

    public GSCard getCard() {
        return card;
    }

    public void setWords(ArrayList<String> words) {
        // The list is kept by reference, so later changes to the caller's list appear on the next
        // rebind.
        this.words = words;
        wordsAdapter.notifyDataSetChanged();
    }

    // Disables every wrong word except one randomly chosen
    public void removeHalf() {
        // This needs a correct word and at least two words; otherwise it only logs a custom event
        // that names the card id, or NONE.
        if (card != null && card.word != null && words.size() > 1) {
            disabledWords.clear();
            disabledWords.addAll(words);
            if (disabledWords.size() != 0) {
                // Example: words A, B, C, D with correct word B. The list becomes A, C, D, it is
                // shuffled to, say, D, A, C, and removing the first entry leaves A and C disabled,
                // so B and D stay enabled.
                disabledWords.remove(card.word);
                Collections.shuffle(disabledWords);
                disabledWords.remove(0);
                wordsAdapter.notifyDataSetChanged();
            }
        } else
            Answers.getInstance().logCustom(new CustomEvent("Card " + (card == null ? "NONE" : card.cardId.toString()) + " empty word"));
    }

    private void initRecyclerView() {
        // Two columns in vertical order, so four words form a 2x2 grid. onBindViewHolder gives
        // each row half the view's height.
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        wordsAdapter = new GSWordsAdapter();
        wordsRecyclerView = new RecyclerView(getContext());
        addView(wordsRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        wordsRecyclerView.setHasFixedSize(true);
        wordsRecyclerView.setLayoutManager(layoutManager);
        wordsRecyclerView.setAdapter(wordsAdapter);
    }

    public void setSelectedWord(String selectedWord) {
        // Once this is non-null, rebinding attaches no click handlers, so no other word can be
        // chosen until setCard clears it.
        this.selectedWord = selectedWord;
        wordsAdapter.notifyDataSetChanged();

        // listener is called without a null check, so setListener must run before any tile is
        // tapped.
        listener.selectWord(selectedWord);
    }

    public interface IGSGameWordsViewListener {
        void selectWord(String word);
    }

    private class GSWordsAdapter extends RecyclerView.Adapter<GSWordItemViewHolder> {
        @Override
        public GSGameWordsView.GSWordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_gsword_view, parent, false);
            return new GSWordItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(GSGameWordsView.GSWordItemViewHolder holder, int position) {
            final String word = words.get(position);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Example: a view 400 px high gives each tile a height of 200 px, so two rows fill the
            // view.
            layoutParams.height = (int) (getMeasuredHeight() / 2.0);
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.requestLayout();
            holder.wordViewTextView.setText(word.toUpperCase());

            // A recycled holder may still carry the click handler from its previous word, so it is
            // cleared first.
            holder.itemView.setOnClickListener(null);

            if (disabledWords.contains(word)) {
                holder.itemView.setAlpha(0.5f);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.itemView.setAlpha(1f);
                if (selectedWord == null) {
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSelectedWord(word);
                        }
                    });
                }
            }

            // Both comparisons ignore case, and card must be set when a word is selected because
            // card.word is read here.
            if (selectedWord != null && selectedWord.equalsIgnoreCase(word)) {
                if (selectedWord.equalsIgnoreCase(card.word)) {
                    holder.wordViewTextView.setBackgroundResource(R.drawable.gs_word_green_bg);
                } else {
                    holder.wordViewTextView.setBackgroundResource(R.drawable.gs_word_red_bg);
                }
            } else
                holder.wordViewTextView.setBackgroundResource(R.drawable.gs_word_default_bg);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid and not an exception.
            return words != null ? words.size() : 0;
        }
    }

    public class GSWordItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.wordViewTextView)
        public TextView wordViewTextView;

        public GSWordItemViewHolder(View itemView) {
            super(itemView);
            // This fills wordViewTextView through the generated GSWordItemViewHolder ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
