/*
 * Packs several unrelated roles into one object: each constructor fixes kind and decides how
 * first, second and data are read. The roles are a byte grid held as data[row][column], cached
 * Google Play services lookups built from a Context, a window-inset listener for a View, a
 * looked-up label, an XML-configured entry, and a 256-slot table of further instances. Each method
 * casts data to the type its role needs, so it works only on an instance built by the matching
 * constructor. getCell, setCell, setFlag and toString need the grid form, onApplyWindowInsets the
 * View form, and the two version lookups the Context form.
 */
package app.ixravan.support;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixravan.ixravan.IxravanApp;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import androidx.constraintlayout.widget.ConstraintSet;
import constraints.Styleable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ByteGrid implements OnApplyWindowInsetsListener
{
	public int first;
	public int second;
	public Object data;
	/**
	 * Set once by each constructor; toString reads it to decide whether to print the grid, and the
	 * other fields mean different things for each value.
	 */
	public final int kind;

	public ByteGrid(Context context)
	{
		// first stays 0, which getGmsVersionCode reads as not yet looked up; second 0 plays the
		// same part for resolveIidVersion.
		this.kind = 0;
		this.second = 0;
		this.data = context;
	}

	public ByteGrid(int width, int height, int kind)
	{
		this.kind = kind;
		switch (kind)
		{
			case 3:
				this.data = null;
				this.first = width;
				// Keeps the low three bits of height and maps a zero remainder to 8, so second
				// always ends in 1..8: height 10 gives 2, height 16 gives 8.
				int h = height & 7;
				this.second = h == 0 ? 8 : h;
				return;
			case 6:
				this.first = width;
				this.second = height;
				// Looks up the text that belongs to the given string id
				String label;
				// An id not listed leaves the label empty; first and second still hold the raw
				// arguments.
				switch (width)
				{
					case 2131886306:
						label = IxravanApp.getStringRes(2131886307);
						break;
					case 2131886310:
						label = IxravanApp.getStringRes(2131886311);
						break;
					case 2131886313:
						label = IxravanApp.getStringRes(2131886314);
						break;
					case 2131886328:
						label = IxravanApp.getStringRes(2131886329);
						break;
					case 2131886331:
						label = IxravanApp.getStringRes(2131886332);
						break;
					case 2131886334:
						label = IxravanApp.getStringRes(2131886335);
						break;
					case 2131886339:
						label = IxravanApp.getStringRes(2131886340);
						break;
					case 2131886341:
						label = IxravanApp.getStringRes(2131886342);
						break;
					case 2131886348:
						label = IxravanApp.getStringRes(2131886349);
						break;
					case 2131886351:
						label = IxravanApp.getStringRes(2131886352);
						break;
					case 2131886353:
						label = IxravanApp.getStringRes(2131886354);
						break;
					case 2131886355:
						label = IxravanApp.getStringRes(2131886356);
						break;
					case 2131886358:
						label = IxravanApp.getStringRes(2131886359);
						break;
					case 2131886362:
						label = IxravanApp.getStringRes(2131886363);
						break;
					case 2131886366:
						label = IxravanApp.getStringRes(2131886367);
						break;
					case 2131886376:
						label = IxravanApp.getStringRes(2131886377);
						break;
					case 2131886381:
						label = IxravanApp.getStringRes(2131886382);
						break;
					case 2131886387:
						label = IxravanApp.getStringRes(2131886388);
						break;
					case 2131886390:
						label = IxravanApp.getStringRes(2131886391);
						break;
					case 2131886395:
						label = IxravanApp.getStringRes(2131886396);
						break;
					case 2131886397:
						label = IxravanApp.getStringRes(2131886398);
						break;
					case 2131886403:
						label = IxravanApp.getStringRes(2131886404);
						break;
					case 2131886412:
						label = IxravanApp.getStringRes(2131886413);
						break;
					default:
						label = "";
						break;
				}
				this.data = label;
				return;
			default:
				// Array.newInstance with {height, width} yields byte[height][width], so getCell
				// and setCell take the column index first and the row index second.
				int[] dims = new int[2];
				dims[1] = width;
				dims[0] = height;
				this.data = (byte[][]) Array.newInstance(byte.class, dims);
				this.first = width;
				this.second = height;
				return;
		}
	}

	public ByteGrid(Context context, XmlResourceParser parser)
	{
		this.kind = 7;
		this.data = new ArrayList();
		// second stays -1 when the XML has no attribute at position 1, and first stays 0 without
		// position 0.
		this.second = -1;
		// getIndex returns positions in Styleable.attrs rather than resource ids, and only
		// positions 0 and 1 are acted on.
		TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.attrs);
		int N = array.getIndexCount();
		for (int i = 0; i < N; i++)
		{
			int attr = array.getIndex(i);
			if (attr == 0)
			{
				this.first = array.getResourceId(attr, this.first);
			} else if (attr == 1)
			{
				this.second = array.getResourceId(attr, this.second);
				int id = this.second;
				String type = context.getResources().getResourceTypeName(id);
				context.getResources().getResourceName(id);
				if ("layout".equals(type))
				{
					// The layout is inflated without a parent; the cast throws if its root is not
					// a ConstraintLayout.
					ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(id, null);
					ConstraintSet lt = new ConstraintSet();
					lt.clone(layout);
				}
			}
		}
		// Hands the TypedArray back to the framework, so nothing may be read from it after this.
		array.recycle();
	}

	public ByteGrid(byte[] bundle, int field1, int field2)
	{
		this.kind = 4;
		this.data = bundle;
		this.first = field1;
		this.second = field2;
	}

	public ByteGrid(int kind, byte count0)
	{
		this.kind = kind;
		// Only kind 3 sets fields here, giving an empty 256-entry table with both counters at
		// zero; any other kind leaves data null and first and second at 0.
		switch (kind)
		{
			case 3:
				this.data = new ByteGrid[256];
				this.first = 0;
				this.second = 0;
				return;
		}
	}

	public ByteGrid(int initialCapacity)
	{
		this.kind = 6;
		this.first = initialCapacity;
		this.second = -1;
		this.data = "";
	}

	public ByteGrid(View view, int whichInset, int seed)
	{
		this.kind = 5;
		this.first = whichInset;
		this.data = view;
		this.second = seed;
	}

	public final byte getCell(int r, int c)
	{
		// Throws ArrayIndexOutOfBoundsException when c is not below the height or r not below the
		// width.
		return ((byte[][]) data)[c][r];
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
	{
		int topInset = insets.getSystemWindowInsetTop();
		int baseHeight = this.first;
		View internalView = (View) this.data;
		// A negative base height leaves the height alone and adjusts only the top padding; with
		// first 56, second 8 and a 24-pixel top inset the view becomes 80 high with top padding
		// 32.
		if (baseHeight >= 0)
		{
			internalView.getLayoutParams().height = topInset + baseHeight;
			// Passing the params back through setLayoutParams makes the view request a new layout,
			// which editing the height field alone does not.
			internalView.setLayoutParams(internalView.getLayoutParams());
		}
		internalView.setPadding(internalView.getPaddingLeft(), this.second + topInset, internalView.getPaddingRight(), internalView.getPaddingBottom());
		return insets;
	}

	public final void reset()
	{
		// In the Context form this empties both version caches, so the next lookups query the
		// package manager again.
		this.first = 0;
		this.second = 0;
	}

	public final void setCell(int r, int c, int val)
	{
		((byte[][]) data)[c][r] = (byte) val;
	}

	public final void setFlag(int r, int c, boolean val)
	{
		((byte[][]) data)[c][r] = (byte) (val ? 1 : 0);
	}

	public final synchronized int getGmsVersionCode()
	{
		// A missing package leaves first at 0, so each later call retries the lookup.
		if (this.first == 0)
		{
			PackageInfo pi = null;
			try
			{
				PackageManagerWrapper w = Wrappers.packageManager((Context) this.data);
				pi = w.getPackageInfo("com.google.android.gms", 0);
			} catch (PackageManager.NameNotFoundException e)
			{
				Log.w("Metadata", "Failed to find package ".concat(e.toString()));
			}
			if (pi != null)
			{
				this.first = pi.versionCode;
			}
		}
		return this.first;
	}

	public final synchronized int resolveIidVersion()
	{
		if (this.second != 0)
		{
			return this.second;
		}
		Context ctx = (Context) this.data;
		PackageManager pm = ctx.getPackageManager();
		PackageManagerWrapper w = Wrappers.packageManager(ctx);
		int check = w.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms");
		// -1 is PackageManager.PERMISSION_DENIED; that result comes back as 0 without being
		// cached, so the check runs again next time.
		if (check == -1)
		{
			Log.e("Metadata", "Google Play services missing or without correct permission.");
			return 0;
		}
		Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
		intent.setPackage("com.google.android.gms");
		List<ResolveInfo> resolveInfo = pm.queryBroadcastReceivers(intent, 0);
		// Whether or not a receiver is found, 2 is cached and returned; the query only decides
		// whether the fallback warning is logged.
		if (resolveInfo == null || resolveInfo.isEmpty())
		{
			Log.w("Metadata", "Failed to resolve IID implementation package, falling back");
			this.second = 2;
			return 2;
		}
		this.second = 2;
		return 2;
	}

	@Override
	public final String toString()
	{
		switch (this.kind)
		{
			case 1:
			{
				int width = this.first;
				int height = this.second;
				// Two characters per cell plus two: a 3-by-2 grid reserves 14, exactly its six
				// cells and two newlines.
				int capacity = width * 2 * height + 2;
				StringBuilder sb = new StringBuilder(capacity);
				for (int y = 0; y < height; y++)
				{
					byte[] row = ((byte[][]) this.data)[y];
					for (int x = 0; x < width; x++)
					{
						// Only 0 and 1 print as digits; any other value, such as 5 written by
						// setCell, prints as two spaces so columns stay aligned.
						switch (row[x])
						{
							case 0:
								sb.append(" 0");
								break;
							case 1:
								sb.append(" 1");
								break;
							default:
								sb.append("  ");
								break;
						}
					}
					sb.append('\n');
				}
				return sb.toString();
			}
			default:
				return super.toString();
		}
	}
}
