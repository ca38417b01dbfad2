/*
 * Loads test.xls, writes a YIELD formula into the first row of its first sheet, and saves the
 * workbook as result.xls. The getSheet and getCell helpers return the requested sheet, row or
 * cell, creating it when absent.
 */
package com.tests;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class Main 
{

   public static void main(String args[])
   {
      try 
      {
         System.out.println("Hello ;) make some initialisations");
         POIFSFileSystem fs = 
                 new POIFSFileSystem(new FileInputStream("test.xls"));
         HSSFWorkbook wb = new HSSFWorkbook(fs);
         FileOutputStream file = new FileOutputStream("result.xls");
         int row = 0;
         int year = 2005;
         int month = 11;
         int day = 11;
         
         System.out.println("Get a sheet");        
         HSSFSheet sheet = getSheet(wb,0);
         System.out.println("get a cell and sets a formula");
         // Column index 10 is column K; row+1 turns the zero-based row into a one-based reference,
         // so row 0 gives W1, G1, H1 and V1.
         getCell(sheet,row,10).setCellFormula("YIELD(DATE("+year+","+month+","+day+") + 3,W"+(row+1)+",G"+(row+1)+"/100,H"+(row+1)+",100,V"+(row+1)+",1)*100");
         System.out.println("write the file");
         wb.write(file);
         file.close();
      }
      catch(Exception e)
      {
        // Any failure, such as a missing test.xls, is only printed, and main returns normally.
        e.printStackTrace();
      }
   }
  
   public static HSSFSheet getSheet(HSSFWorkbook wb, int pos) {
        HSSFSheet s = wb.getSheetAt(pos);
        if(s==null) s = wb.createSheet();
        return s;
    }
   
   public static HSSFCell getCell(HSSFSheet sheet, int row, int col, int ctype) {
        HSSFRow r = sheet.getRow(row);
        if(r==null) {
                r = sheet.createRow(row);
        }

        // The column is narrowed to short, so it must fit that range.
        HSSFCell c = r.getCell((short)col);

        if(c==null) {
                c = r.createCell((short)col);
        }
        
        // The type is applied to existing and new cells alike.
        c.setCellType(ctype);

        return c;
   }

   public static HSSFCell getCell(HSSFSheet sheet, int row, int col) {
        return getCell(sheet,row,col,HSSFCell.CELL_TYPE_STRING);
   }
}
