/*
 * Loads two dictionary tries, stored as arrays of packed int edges, and answers word-membership
 * queries against them. loadtrie fills both the twl and sow arrays from raw resources, while
 * loadtriefromInputstream replaces only the twl array from a file in the app's files directory.
 * traverse walks the selected trie one letter at a time, and find_twl and find_sow test the
 * end-of-word bit of the edge it returns. All state is static, so a load must finish before any
 * lookup. Until then, root and arrays are 0 and null and lookups find nothing.
 */
package com.garnera.dictionary;

import com.garnera.syfyb.MainActivity;
import com.garnera.syfyb.R;
import com.garnera.syfyb.Splashscreen;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class Dictionary implements AIConstants
{

	static final int SIZEOFINT = 4;
	static byte dict = 2;
	static int[] edges_sow;
	static int[] edges_twl;
	static int root_sow;
	static int root_twl;

	/**
	 * Reads four bytes as a big-endian int, with the first byte the most significant. For example,
	 * bytes 0,0,1,2 give 258.
	 */
	public static int byteArrayToInt(byte[] b, int offset)
	{
		int value = 0;
		for (int i = 0; i < SIZEOFINT; i++)
		{
			int shift = (SIZEOFINT - 1 - i) * 8;
			value += (b[i + offset] & 0x000000FF) << shift;
		}
		return value;
	}

	public static String letterToString(int l)
	{
		String res;
		if (l == 0) //Terminating
			res = ".";
		else
		{
			// The low five bits hold the letter, so 1 gives 'A' and 26 gives 'Z'. Bit 0x20 appends
			// "*".
			char c = (char) ((l & 0x1F) + 'A' - 1);
			res = "" + c
					+ ((l & 0x20) != 0 ? "*" : ""); // Check for 6th bit set
		}
		return res;
	}

	public static void loadtrie(byte select, Splashscreen activity)
	{
		//loads the raw trie resources into the twl and sow edge arrays
		try
		{
			dict = select;

			edges_twl = new int[126697+1];
			InputStream file = activity.getResources().openRawResource(R.raw.twl);
			DataInputStream in = new DataInputStream(file);
			int j = 0;
			int nedges = 126697;
			while (j < nedges)
			{
				edges_twl[j] = in.readInt();
				j++;
			}
			// The last int read from the file is the root edge, where each traverse starts.
			root_twl = edges_twl[nedges-1];
			in.close();	file.close();

			edges_sow = new int [184490+1];
			InputStream file1 = activity.getResources().openRawResource(R.raw.sow);
			DataInputStream in1 = new DataInputStream(file1);
			int j1 = 0;
			int nedges1 = 184490;
			while (j1 < nedges1)
			{
				edges_sow[j1] = in1.readInt();
				j1++;
			}
			root_sow = edges_sow[nedges1-1];
			in1.close(); file1.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	 public static void loadtriefromInputstream(String inputstream,int nedges,MainActivity activity)
	 {
		 try
		 {
			 // Only the twl trie is cleared and replaced. The sow trie loaded by loadtrie is kept.
			 reset();
			 File filedirectory= new File(activity.getFilesDir(), inputstream);
			 edges_twl = new int[nedges+1];
			InputStream file = new FileInputStream(filedirectory);
				
	          
			 DataInputStream in = new DataInputStream(file);
				int j = 0;
				
				while (j < nedges)
				{
					// A failed read is logged once and ends the loop, leaving the rest 0. A file
					// shorter than nedges ints thus gives root_twl 0, and every find_twl returns false.
					try {
					edges_twl[j] = in.readInt();
					}
					catch(Exception e)
					{
						e.printStackTrace();
						break;
					}
					j++;
				}
				root_twl = edges_twl[nedges-1];
				in.close();	file.close();
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
		 }
	 }

	/**
	 * Bits 1 to 26 of the mask are read as letters A to Z. For example, a mask of 6 (bits 1 and 2)
	 * gives "AB".
	 */
	public static String maskToString(int mask)
	{
		String res = "";
		int i;
		for (i = 1; i <= 26; i++)
		{
			if ((mask & (1 << i)) != 0)
				res += letterToString(i);
		}
		return res;
	}

	public static void reset()
	{
		edges_twl = null;
		root_twl = 0;
		System.gc();
	}

	static int traverse(boolean isTwl, String aWord)
	{
		int[] edges;
		
		int edge;
		
		if(isTwl)  {
			edges = edges_twl;
			edge = root_twl;
		}
		else   {
			edges = edges_sow;
			edge = root_sow;
		}
		
		char[] str = aWord.toCharArray();

		for (int i = 0; i < str.length; i++)
		{
			int insert = str[i] - 'a' + 1;
			int l = insert & 0x1F;  // l = selected letter
			if (l == 0)
				break;
			// The upper bits of an edge give the index of the node's first child edge, and 0 means
			// no children. The children are scanned until the letter in the low five bits matches,
			// or until an edge with the last-sibling bit 0x80 is reached.
			int k = edge >> 8; 
			
			if (k == 0)
			{
				edge = 0;
				break;
			}

			while (true)
			{
				edge = edges[k];    
				if ((edge & 0x1F) == l)
					break;
				// last edge of this node reached without a match
				if ((edge & 0x80) != 0)
				{
					edge = 0;
					break;
				}
				k += 1;
			}
		}
		return edge;
	}

	public static boolean find_sow(String aWord)
	{
		int edge = traverse(false, aWord.toLowerCase());
		// Bit 0x40 of the final edge marks a complete word. A failed walk returns 0, which gives
		// false.
		return (edge & 0x40) != 0;
	}

	public static boolean find_twl(String aWord)
	{
		int edge = traverse(true, aWord.toLowerCase());
		return (edge & 0x40) != 0;
	}
}
