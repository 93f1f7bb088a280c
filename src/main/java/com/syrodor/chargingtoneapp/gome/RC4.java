/*
 * Generates an RC4 keystream: the constructor runs key scheduling over a 256-entry permutation,
 * then each nextByte call advances x and y, swaps two entries and returns one byte.
 */
package com.syrodor.chargingtoneapp.gome;

public class RC4
{
   public int[] state=new int[256];
   public int x=0;
   public int y=0;

   public RC4(byte[] key)
   {
      for (int i=0; i<256; i++)
         state[i]=i;

      int index2=0;

      for (int i=0; i<256; i++)
      {
         // An empty key makes the modulo divide by zero and throw ArithmeticException.
         index2=((key[i % key.length] & 0xff) + state[i] + index2) & 0xff;

         swap(i, index2);
      }
   }

   public void swap(int i, int j)
   {
      int tmp=state[i];
      state[i]=state[j];
      state[j]=tmp;
   }

   public int nextByte()
   {
      x=(x + 1) & 0xff;
      y=(y + state[x]) & 0xff;

      swap(x, y);

      return(state[(state[x] + state[y]) & 0xff]);
   }

   public int  nextLong() {
      // Packs four bytes little-endian, so the last byte, shifted by 24, can make the result
      // negative.
      return(nextByte()+(nextByte()<<8)+(nextByte()<<16)+(nextByte()<<24));
   }
}
