/*
 * A work-order category with a list of named counts. Two static generators build sample lists:
 * getDemoOrders builds four fixed categories, and getRandomOrders builds a random number of
 * generic ones.
 */
package com.dravivex.ehr.ui.calendar.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Order {
    private String typeName;
    private List<OrderDetail> details;

    /**
     * Builds four categories in fixed order. The first three get five status entries each. The
     * fourth, an SLA-timeout category, gets only the first three statuses.
     */
    public static List<Order> getDemoOrders() {
        List<Order> orders = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Order order = new Order();
            if (i == 0) {
                order.setTypeName("我发起的");
            } else if (i == 1) {
                order.setTypeName("分配给我");
            } else if (i == 2) {
                order.setTypeName("与我有关");
            } else if (i == 3) {
                order.setTypeName("SLA服务已超时");
            }
            List<OrderDetail> details = new ArrayList<>();
            if (i == 3) {
                for(int j = 0 ; j < 3 ; j ++) {
                    OrderDetail detail = new OrderDetail();
                    if (j == 0) {
                        detail.setName("尚未受理");
                    } else if (j == 1) {
                        detail.setName("我在受理中");
                    } else if (j == 2) {
                        detail.setName("等待回复");
                    }
                    // nextInt(50) gives a count from 0 to 49.
                    detail.setNum(new Random().nextInt(50));
                    details.add(detail);
                }
            } else {
                for(int j = 0 ; j < 5 ; j ++) {
                    OrderDetail detail = new OrderDetail();
                    if (j == 0) {
                        detail.setName("尚未受理");
                    } else if (j == 1) {
                        detail.setName("我在受理中");
                    } else if (j == 2) {
                        detail.setName("等待回复");
                    } else if(j == 3) {
                        detail.setName("已解决");
                    } else if(j== 4) {
                        detail.setName("已关闭");
                    }
                    detail.setNum(new Random().nextInt(50));
                    details.add(detail);
                }
            }
            order.setDetails(details);
            orders.add(order);

        }
        return orders;
    }


    public static List<Order> getRandomOrders() {
        List<Order> orders = new ArrayList<>();
        // nextInt(8) + 6 gives 6 to 13 categories. Each is named with a fixed prefix followed by
        // its index, from 0 up.
        int count = new Random().nextInt(8) + 6;
        for (int i = 0; i < count; i++) {
            Order order = new Order();
            order.setTypeName("工单分类" + i);
            List<OrderDetail> details = new ArrayList<>();
            // Each category gets 3 to 5 details, each named with a prefix plus its index and given
            // a count from 0 to 49.
            int detailCount = new Random().nextInt(3) + 3;

            for (int k = 0; k < detailCount; k++) {
                OrderDetail detail = new OrderDetail();
                detail.setName("详情" + k);
                detail.setNum(new Random().nextInt(50));
                details.add(detail);
            }
            order.setDetails(details);
            orders.add(order);

        }
        return orders;
    }

    public List<OrderDetail> getDetails() {
        return details;
    }

    public String getTypeName() {
        return typeName;
    }


    public void setDetails(List<OrderDetail> details) {
        this.details = details;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * One named entry with its count, such as a status and how many orders have it.
     */
    public static class OrderDetail {
        private int num;
        private String name;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
