/*
 * Feeds a list view with one row per Sale from a shared list, showing the sale's date as month
 * name, day and year, its trimmed client name and its amount prefixed by a currency symbol. The
 * symbol is chosen once, in the constructor, from the stored currency setting, and rows alternate
 * between two background colors.
 */
package com.pelnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnenex.object.Sale;
import com.pelnenex.salesbell.R;
import com.pelnenex.setting.Setting;

import java.text.NumberFormat;
import java.util.ArrayList;

public class SaleListAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Holds the caller's list by reference, so getCount, getItem and getView all read this same
	 * list.
	 */
	private ArrayList<Sale> dataArr;
	
	private String currency;
	
	/**
	 * Indexed by the stored 1-based month minus one, so month 3 shows as "March".
	 */
	private String[] month = 
			{"January","February","March","April","May","June",
				"July","August","September","October","November","December"};
	
	public SaleListAdapter(Context context, ArrayList<Sale> data)
	{
		mContext = context;
		dataArr = data;
		
		// Each known setting name maps to its own string resource; any other value, including
		// null, falls back to the USD symbol.
		String curStr = Setting.getCurrency(mContext);
		if ("USD".equals(curStr))
		{
			currency = mContext.getString(R.string.currency_usd);
		}
		else if ("Euro".equals(curStr))
		{
			currency = mContext.getString(R.string.currency_euro);
		}
		else if ("Pound".equals(curStr))
		{
			currency = mContext.getString(R.string.currency_pound);
		}
		else if ("Japan Yen".equals(curStr))
		{
			currency = mContext.getString(R.string.currency_japan_yen);
		}
		else if ("Franc".equals(curStr))
		{
			currency = mContext.getString(R.string.currency_franc);
		}
		else
		{
			currency = mContext.getString(R.string.currency_usd);
		}
	}

	@Override
	public int getCount()
	{
		return dataArr.size();
	}

	@Override
	public Object getItem(int position)
	{
		return dataArr.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View rowview = inflater.inflate(R.layout.item_sale, parent, false);
		
		Sale item = dataArr.get(pos);
		
		TextView textDate = (TextView) rowview.findViewById(R.id.textSaleDate);
		textDate.setText(month[item.getMonth() - 1] + " " + String.valueOf(item.getDay()) + ", " + String.valueOf(item.getYear()));
		
		TextView textClient = (TextView) rowview.findViewById(R.id.textSaleClient);
		textClient.setText(item.getClient().trim());
		
		TextView textAmount = (TextView) rowview.findViewById(R.id.textSaleValue);
		// Formats with the default locale's number format, so 1234 becomes "1,234" in an English
		// locale and is shown right after the symbol.
		textAmount.setText(currency + NumberFormat.getInstance().format(item.getAmount()));
		
		// Even positions get the first color and odd positions the second, which gives striped
		// rows.
		if ((pos % 2) == 0)
		{
			rowview.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_color_1));
		}
		else
		{
			rowview.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_color_2));
		}
		
		return rowview;
	}

}
