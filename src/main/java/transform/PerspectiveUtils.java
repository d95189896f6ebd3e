package transform;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Four-corner helpers for card scanning: corner order is top-left, top-right, bottom-right,
 * bottom-left.
 */
public class PerspectiveUtils {

    /**
     * Orders four corners: top-left has the smallest x+y, bottom-right the largest, top-right the
     * smallest y-x and bottom-left the largest.
     */
    public static Point[] sortPoints(Point[] src) {
        Point[] result = new Point[4];
        for (Point p : src) {
            if (result[0] == null || p.x + p.y < result[0].x + result[0].y) result[0] = p;
            if (result[2] == null || p.x + p.y > result[2].x + result[2].y) result[2] = p;
            if (result[1] == null || p.y - p.x < result[1].y - result[1].x) result[1] = p;
            if (result[3] == null || p.y - p.x > result[3].y - result[3].x) result[3] = p;
        }
        return result;
    }

    /**
     * Warps the quadrilateral given by the ordered corners onto an upright rectangle as wide as
     * its longer horizontal side and as high as its longer vertical side.
     */
    public static Mat fourPointTransform(Mat src, Point[] pts) {
        Point tl = pts[0], tr = pts[1], br = pts[2], bl = pts[3];
        double width = Math.max(distance(br, bl), distance(tr, tl));
        double height = Math.max(distance(tr, br), distance(tl, bl));

        MatOfPoint2f srcPts = new MatOfPoint2f(tl, tr, br, bl);
        MatOfPoint2f dstPts = new MatOfPoint2f(new Point(0, 0), new Point(width - 1, 0),
                new Point(width - 1, height - 1), new Point(0, height - 1));
        Mat transform = Imgproc.getPerspectiveTransform(srcPts, dstPts);
        Mat result = new Mat();
        Imgproc.warpPerspective(src, result, transform, new Size(width, height));
        transform.release();
        return result;
    }

    /** True when every corner lies within the image of the given size. */
    public static boolean isInside(Point[] pts, Size size) {
        for (Point p : pts) {
            if (p.x < 0 || p.y < 0 || p.x > size.width || p.y > size.height) {
                return false;
            }
        }
        return true;
    }

    /** True when the shape is at least ratio of the image's width and of its height. */
    public static boolean isLargeEnough(Point[] pts, Size size, double ratio) {
        double width = Math.max(distance(pts[2], pts[3]), distance(pts[1], pts[0]));
        double height = Math.max(distance(pts[1], pts[2]), distance(pts[0], pts[3]));
        return width >= size.width * ratio && height >= size.height * ratio;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
