/*
 * Renders a pre-diagnosis record as a list of collapsible sections. Titles come from one of two
 * fixed arrays chosen by the record's isMale flag: eight sections for male records, ten for female
 * ones. onBindViewHolder first calls ViewHolder.bind to set the title and the open or closed
 * state, then fills the section body. Positions 7 to 9 depend on gender, and positions 0 to 6 are
 * shared. Each section shows exactly one of three bodies: plain text, the general-data block or
 * the menstruation block. Tapping a row toggles its entry in openeds and rebinds that row.
 */
package com.cyrovo.vip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.PreDiagnosisItemResponse;

public class PreDiagnosisItemAdapter extends RecyclerView.Adapter<PreDiagnosisItemAdapter.ViewHolder>{

    /**
     * Section titles for female records, indexed by adapter position. Positions 7 to 9 map to the
     * female-only switch cases below.
     */
    final String[] femalecontacts = { "主诉", "一般项目", "现病史", "既往史", "系统回顾", "个人史", "婚姻史","月经史", "生育史", "家族史"};
    /**
     * Male titles share positions 0 to 6 with the female array. Position 7 here is the
     * family-history section.
     */
    final String[] malecontacts = { "主诉", "一般项目", "现病史", "既往史", "系统回顾", "个人史", "婚姻史", "家族史"};
    /**
     * One slot per position, sized for the longer female list. Slot i holds i when section i is
     * open and -1 when it is closed, so several sections can be open at the same time.
     */
    int[] openeds = { -1, -1, -1, -1, -1, -1, -1, -1, -1,-1};
    int opened = -1;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The record being shown, fixed at construction. It must not be null, since getItemCount and
     * every bind read it.
     */
    private PreDiagnosisItemResponse.Data data;

    public PreDiagnosisItemAdapter(Context context,PreDiagnosisItemResponse.Data data){
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = layoutInflater.inflate(R.layout.reiagnosistemdapter_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // Gender-only positions are filled here. Positions 0 to 6 are left to the shared switch
        // below, which does not handle 7 to 9.
        if(this.data.isMale()){
            holder.bind(pos,malecontacts[pos]);
            switch (pos){
                // Male position 7 is the last section, family history, which sits at position 9 on
                // female records.
                case 7:
                    holder.content.setText(this.data.getFamilyHeredity());
                    holder.content.setVisibility(View.VISIBLE);
                    holder.generaldata.setVisibility(View.GONE);
                    holder.Menstruation_layout.setVisibility(View.GONE);
                    break;
            }
        }else{
            holder.bind(pos,femalecontacts[pos]);
            switch (pos){
                // Female position 7 replaces the plain text with the four-field menstruation
                // block.
                case 7:
                    holder.content.setVisibility(View.GONE);
                    holder.generaldata.setVisibility(View.GONE);
                    holder.Menstruation_layout.setVisibility(View.VISIBLE);
                    holder.MenophaniaAge.setText(this.data.getMenophaniaAge());
                    holder.Menstruation.setText(this.data.getMenstruation());
                    holder.MenstrualInterval.setText(this.data.getMenstrualInterval());
                    holder.LastMenstrualTick.setText(this.data.getLastMenstrualTick());
                    break;
                case 8:
                    holder.content.setText(this.data.getChildbearingHistory());
                    holder.content.setVisibility(View.VISIBLE);
                    holder.generaldata.setVisibility(View.GONE);
                    holder.Menstruation_layout.setVisibility(View.GONE);
                    break;
                case 9:
                    holder.content.setText(this.data.getFamilyHeredity());
                    holder.content.setVisibility(View.VISIBLE);
                    holder.generaldata.setVisibility(View.GONE);
                    holder.Menstruation_layout.setVisibility(View.GONE);
                    break;
            }
        }
        // Shared sections. Each case shows either plain text or the general-data block and hides
        // the other bodies, so a recycled holder never keeps a previous section's layout.
        switch (pos){
            case 0:
                holder.content.setText(this.data.getComplaint());
                holder.content.setVisibility(View.VISIBLE);
                holder.generaldata.setVisibility(View.GONE);
                holder.Menstruation_layout.setVisibility(View.GONE);
                break;
            case 6:
                holder.content.setText(this.data.getMarriageHistory());
                holder.content.setVisibility(View.VISIBLE);
                holder.generaldata.setVisibility(View.GONE);
                holder.Menstruation_layout.setVisibility(View.GONE);
                break;
            case 3:
                holder.content.setText(this.data.getPastMedicalHistory());
                holder.content.setVisibility(View.VISIBLE);
                holder.generaldata.setVisibility(View.GONE);
                holder.Menstruation_layout.setVisibility(View.GONE);
                break;
            case 2:
                holder.content.setText(this.data.getMedicalHistory());
                holder.content.setVisibility(View.VISIBLE);
                holder.generaldata.setVisibility(View.GONE);
                holder.Menstruation_layout.setVisibility(View.GONE);
                break;
            case 4:
                holder.content.setText(this.data.getMedicalReview());
                holder.content.setVisibility(View.VISIBLE);
                holder.generaldata.setVisibility(View.GONE);
                holder.Menstruation_layout.setVisibility(View.GONE);
                break;
            case 5:
                holder.content.setText(this.data.getExperience());
                holder.content.setVisibility(View.VISIBLE);
                holder.generaldata.setVisibility(View.GONE);
                holder.Menstruation_layout.setVisibility(View.GONE);
                break;
            case 1:
                holder.content.setVisibility(View.GONE);
                holder.generaldata.setVisibility(View.VISIBLE);
                holder.Menstruation_layout.setVisibility(View.GONE);
                // Each field is written only when its value is non-empty; an empty value leaves
                // that TextView's current text unchanged. Marriage always gets one of two labels,
                // chosen by isMarried.
                if(!TextUtils.isEmpty(this.data.getNationality()))
                holder.nation.setText("民族:"+this.data.getNationality());
                if(this.data.isMarried())
                holder.marriage.setText("婚姻:已婚");
                else
                    holder.marriage.setText("婚姻:未婚");
                if(!TextUtils.isEmpty(this.data.getNativePlace()))
                holder.home.setText("籍贯:"+this.data.getNativePlace());
                if(!TextUtils.isEmpty(this.data.getJob()))
                holder.occupation.setText("职业:"+this.data.getJob());
                if(!TextUtils.isEmpty(this.data.getWorkUnit()))
                holder.workunit.setText("工作单位:"+this.data.getWorkUnit());
                if(!TextUtils.isEmpty(this.data.getAddress()))
                holder.address.setText("住址:"+this.data.getAddress());
                if(!TextUtils.isEmpty(this.data.getHospitalizeTickText()))
                holder.admissiondate.setText("入院日期:"+this.data.getHospitalizeTickText());
                if(!TextUtils.isEmpty(this.data.getRecordTickText()))
                holder.recorddate.setText("记录日期:"+this.data.getRecordTickText());
                if(!TextUtils.isEmpty(this.data.getInfoSource()))
                holder.historystatement.setText("病史陈述者:"+this.data.getInfoSource());
                if(!TextUtils.isEmpty(this.data.getReliability()))
                holder.reliability.setText("可靠程度:"+this.data.getReliability());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the title array for the record's gender, for example 8 for a male
        // record. This keeps positions within the array that bind indexes.
        return this.data.isMale() ? malecontacts.length : femalecontacts.length;
    }

    /**
     * Caches every view of a section row. The whole row is the click target for toggling the
     * section.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout plan;
        public TextView title;
        public TextView content;
        public TextView nation;
        public TextView marriage;
        public TextView home;
        public TextView occupation;
        public TextView workunit;
        public TextView address;
        public TextView admissiondate;
        public TextView recorddate;
        public TextView historystatement;
        public TextView reliability;
        public TextView MenophaniaAge;
        public TextView Menstruation;
        public TextView MenstrualInterval;
        public TextView LastMenstrualTick;
        public View line;
        public ImageView role;
        public FrameLayout content_layout;
        public LinearLayout generaldata;
        public LinearLayout Menstruation_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            plan = (LinearLayout) itemView.findViewById(R.id.plan);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            generaldata = (LinearLayout)itemView.findViewById(R.id.generaldata);
            nation = itemView.findViewById(R.id.nation);
            marriage = itemView.findViewById(R.id.marriage);
            home = itemView.findViewById(R.id.home);
            occupation = itemView.findViewById(R.id.occupation);
            workunit = itemView.findViewById(R.id.workunit);
            address = itemView.findViewById(R.id.address);
            admissiondate = itemView.findViewById(R.id.admissiondate);
            recorddate = itemView.findViewById(R.id.recorddate);
            historystatement = itemView.findViewById(R.id.historystatement);
            reliability = itemView.findViewById(R.id.reliability);
            MenophaniaAge = itemView.findViewById(R.id.MenophaniaAge);
            Menstruation = itemView.findViewById(R.id.Menstruation);
            MenstrualInterval = itemView.findViewById(R.id.MenstrualInterval);
            LastMenstrualTick = itemView.findViewById(R.id.LastMenstrualTick);
            Menstruation_layout = itemView.findViewById(R.id.Menstruation_layout);
            line = itemView.findViewById(R.id.line);
            role = (ImageView) itemView.findViewById(R.id.role);
            content_layout = (FrameLayout) itemView.findViewById(R.id.content_layout);
            itemView.setOnClickListener(this);
        }

        /**
         * Sets the title, then uses openeds to show or hide the body container and divider line.
         * The arrow points up when the section is open and down when it is closed.
         */
        public void bind(int pos, String str) {
            title.setText(str);
            if (pos == openeds[pos]) {
                content_layout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                role.setImageResource(R.drawable.arrow_up_grey);
            } else {
                content_layout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                role.setImageResource(R.drawable.arrow_down_grey);
            }
        }

        @Override
        public void onClick(View arg0) {
            // A tap on a row that has no adapter position is ignored, so openeds is never indexed
            // with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // A section is open when its slot equals its position; tapping it writes -1, otherwise
            // tapping sets the slot to the position. For example, tapping position 3 twice takes
            // its slot from -1 to 3 and back to -1. Only the tapped row is rebound, and other
            // sections keep their state.
            if (openeds[getAdapterPosition()] == getAdapterPosition()) {
                openeds[getAdapterPosition()] = -1;
                notifyItemChanged(getAdapterPosition());
            } else {
                int lastOpened = opened;
                openeds[getAdapterPosition()] = getAdapterPosition();
                notifyItemChanged(openeds[getAdapterPosition()]);
            }
        }
    }
}
