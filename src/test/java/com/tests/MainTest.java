/*
 * Tests that Main's entry point writes a workbook file holding a yield formula and its input
 * values in the first row of the first sheet, and that Main's sheet and cell helpers return
 * existing objects or create missing ones.
 */
package com.tests;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class MainTest
{
   @Test
   public void runWritesYieldFormulaIntoResult() throws Exception {
        File result = new File("result.xls");
        try {
                Main.main(new String[0]);
                // Resolves each open descriptor of this process through /proc/self/fd; none may
                // point at the result file, so main must close its output before returning.
                for (Path fd : Files.newDirectoryStream(Paths.get("/proc/self/fd")))
                        assertNotEquals(result.getCanonicalPath(), Files.readSymbolicLink(fd).toString());
                HSSFRow r = new HSSFWorkbook(new FileInputStream(result)).getSheetAt(0).getRow(0);
                assertEquals(HSSFCell.CELL_TYPE_FORMULA, r.getCell(10).getCellType());
                // The formula reads G1, H1, V1 and W1, which are columns 6, 7, 21 and 22, checked
                // below with zero tolerance.
                assertEquals("YIELD(DATE(2005,11,11)+3,W1,G1/100,H1,100,V1,1)*100", r.getCell(10).getCellFormula());
                assertEquals(5.75, r.getCell(6).getNumericCellValue(), 0);
                assertEquals(95.04287, r.getCell(7).getNumericCellValue(), 0);
                assertEquals(2, r.getCell(21).getNumericCellValue(), 0);
                assertEquals(39857, r.getCell(22).getNumericCellValue(), 0);
        } finally {
                // Runs even when an assertion fails, so no result file is left behind.
                result.delete();
        }
   }

   @Test
   public void helpersGiveSheetAtPositionAndReuseOrCreateCells() {
        HSSFWorkbook wb = new HSSFWorkbook();
        wb.createSheet();
        HSSFSheet second = wb.createSheet();
        assertSame(second, Main.getSheet(wb, 1));

        HSSFCell number = second.createRow(2).createCell(3);
        number.setCellValue(7);
        assertSame(number, Main.getCell(second, 2, 3));
        // The three-argument getCell returns the existing cell but leaves it string-typed, even
        // though a number was stored in it.
        assertEquals(HSSFCell.CELL_TYPE_STRING, number.getCellType());

        // Row 5 does not exist yet, so this overload must create both the row and the cell and
        // apply the requested type.
        HSSFCell created = Main.getCell(second, 5, 4, HSSFCell.CELL_TYPE_NUMERIC);
        assertSame(created, second.getRow(5).getCell(4));
        assertEquals(HSSFCell.CELL_TYPE_NUMERIC, created.getCellType());
   }
}
