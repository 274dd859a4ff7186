/*
 * Shows a route as 2 to 4 rows: a start row, a first destination row with an add button, and up to
 * two extra rows with delete buttons. The address array holds the text for every slot, and
 * itemCount says how many slots are shown. Taps are passed to CargoIssueRouteActivity, which later
 * writes the chosen places back through setLocation or setItemAddress. Each change redraws the
 * list with notifyDataSetChanged.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.home.cargo.CargoIssueRouteActivity;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;

public class CargoIssueRouteAdapter extends BaseAdapter {
    /**
     * Starts at 2. addItemCount caps it at 4, and delete buttons exist only on rows 2 and up, so
     * the row buttons keep it between 2 and 4.
     */
    private int itemCount;
    /**
     * Has four slots to match the cap of four rows. Slot 0 is the start address and slots 1 to 3
     * hold the placeholder prompt until a place is chosen.
     */
    String address[];
    private final CargoIssueRouteActivity mActivity;

    public CargoIssueRouteAdapter(CargoIssueRouteActivity activity, String toLocation) {
        itemCount = 2;
        address = new String[]{
                "定位中",
                "按此输入目的地",
                "按此输入目的地",
                "按此输入目的地"
        };
        this.mActivity = activity;
        // Replaces the placeholder in slot 0 with the start location passed in.
        address[0] = toLocation;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder hold = null;

        if(view==null){
            view = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_cargo_issue_route,null);
            hold = new ViewHolder(view);
            view.setTag(hold);
        }else{
            hold = (ViewHolder) view.getTag();
        }

        // The first row hides its top line, has no line above it, and its right button asks the
        // activity for the current location instead of adding or deleting a row.
        if (position == 0) {
            hold.mRight.setImageDrawable(UiUtil.getDrawable(R.drawable.route_start_point));
            hold.mTopLine.setVisibility(View.INVISIBLE);
            hold.mBottomLine.setVisibility(View.VISIBLE);
            hold.mCentre.setImageDrawable(UiUtil.getDrawable(R.drawable.point_green));
            // TYPE_NULL stops the field from taking typed input, so a tap only triggers the click
            // listener that opens the place picker for this row.
            hold.mOutIn.setInputType(EditorInfo.TYPE_NULL);
            hold.mOutIn.setText(address[position]);
            // The listeners are set again on every getView, so a recycled row always acts for its
            // current position, which the final parameter captures.
            hold.mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toLocation();
                }
            });
            hold.mOutIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    toGotoThe(position);
                }
            });
        } else if (position == 1) {
            // With itemCount 2, row 1 is the last row: its bottom line is hidden and it gets the
            // orange end point. With 3 or 4 rows it gets the middle point and keeps its bottom
            // line.
            if (position == getCount() - 1) {
                hold.mBottomLine.setVisibility(View.INVISIBLE);
                hold.mCentre.setImageDrawable(UiUtil.getDrawable(R.drawable.point_orange));
            } else {
                hold.mCentre.setImageDrawable(UiUtil.getDrawable(R.drawable.shape_route_centre_point));
                hold.mBottomLine.setVisibility(View.VISIBLE);
            }
            hold.mOutIn.setText(address[position]);
            hold.mTopLine.setVisibility(View.VISIBLE);
            hold.mRight.setImageDrawable(UiUtil.getDrawable(R.drawable.route_add_point));
            hold.mOutIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    toGotoThe(position);
                }
            });
            hold.mOutIn.setInputType(EditorInfo.TYPE_NULL);
            // Row 1's right button adds a row.
            hold.mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addItemCount();
                }
            });
        } else {
            // Rows 2 and 3 use the same last-row rule as row 1, but their right button deletes a
            // row instead of adding one.
            if (position == getCount() - 1) {
                hold.mBottomLine.setVisibility(View.INVISIBLE);
                hold.mCentre.setImageDrawable(UiUtil.getDrawable(R.drawable.point_orange));
            } else {
                hold.mBottomLine.setVisibility(View.VISIBLE);
                hold.mCentre.setImageDrawable(UiUtil.getDrawable(R.drawable.shape_route_centre_point));
            }
            hold.mOutIn.setText(address[position]);
            hold.mTopLine.setVisibility(View.VISIBLE);
            hold.mRight.setImageDrawable(UiUtil.getDrawable(R.drawable.route_delete_point));
            hold.mOutIn.setInputType(EditorInfo.TYPE_NULL);
            hold.mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteItemCount();
                }
            });
            hold.mOutIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    toGotoThe(position);
                }
            });
        }
        return view;
    }

    /**
     * Passes the tapped row's position to the activity, so the chosen address can come back
     * through setItemAddress with the same position.
     */
    private void toGotoThe(int position) {
        mActivity.startActivity(position);
    }

    private void toLocation() {
        mActivity.startLocation();
    }


    static class ViewHolder {
        @Bind(R.id.item_cargo_lssue_route_top_line)
        TextView mTopLine;
        @Bind(R.id.item_cargo_lssue_route_bottom_line)
        TextView mBottomLine;
        @Bind(R.id.item_cargo_lssue_route_iv_centre)
        ImageView mCentre;
        @Bind(R.id.item_cargo_issue_route_et_outIn)
        EditText mOutIn;
        @Bind(R.id.item_cargo_issue_route_right)
        ImageView mRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Always removes the last row, whichever delete button was tapped. For example, with itemCount
     * 4, tapping delete on row 2 makes itemCount 3, resets address[3] to the placeholder, calls
     * deleteData(3), and keeps address[2].
     */
    public void deleteItemCount() {
        address[--itemCount] = "按此输入目的地";
        mActivity.deleteData(itemCount);
        notifyDataSetChanged();
    }

    public void addItemCount() {
        // At four rows a short toast is shown and the count stays unchanged.
        if (itemCount == 4) {
            ToastUtil.showShort("数量已经上限");
        } else {
            itemCount++;
            notifyDataSetChanged();
        }
    }

    /**
     * Overwrites the start address in slot 0 and redraws the list.
     */
    public void setLocation(String s) {
        address[0] = s;
        notifyDataSetChanged();
    }

    /**
     * Stores the chosen place text in the slot for the given position and redraws the list.
     */
    public void setItemAddress(int position, String notify) {
        if (address.length<position-1){
            return;
        }else {
            address[position]=notify;
        }
        notifyDataSetChanged();

    }

}
