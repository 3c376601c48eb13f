package com.peltevo.shugg.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ChinaDateUtilTest {

    @Test
    public void leapMonthsAndTheLunarNewYear() {
        // 2023 has a leap second month: 2023-02-20 opens the second month, 2023-03-22 the leap one
        assertArrayEquals(new int[]{2023, 2, 1}, ChinaDateUtil.solarToLunar(2023, 2, 20));
        assertArrayEquals(new int[]{2023, 2, 1}, ChinaDateUtil.solarToLunar(2023, 3, 22));
        assertArrayEquals(new int[]{2023, 3, 1}, ChinaDateUtil.solarToLunar(2023, 4, 20));
        // the eve of the lunar new year still belongs to the old lunar year
        assertArrayEquals(new int[]{2023, 12, 30}, ChinaDateUtil.solarToLunar(2024, 2, 9));
        assertArrayEquals(new int[]{2024, 1, 1}, ChinaDateUtil.solarToLunar(2024, 2, 10));
        assertArrayEquals(new int[]{2024, 1, 20}, ChinaDateUtil.solarToLunar(2024, 2, 29));
    }
}
