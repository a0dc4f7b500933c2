package com.sydedex.mapapi.core;

import java.util.ArrayList;

/**
 * Drops the points of a line that lie within tolerance pixels of the line kept around them
 * (Douglas-Peucker); the first and last points always stay.
 */
public class LineSimplifier {
	private final ArrayList<IndexedPoint> points;
	private final double tolerance;

	public LineSimplifier(ArrayList<IndexedPoint> points, double tolerance) {
		this.points = points;
		this.tolerance = tolerance;
	}

	public ArrayList<IndexedPoint> simplify() {
		int n = points.size();
		if (n < 3) {
			return new ArrayList<IndexedPoint>(points);
		}
		boolean[] keep = new boolean[n];
		keep[0] = true;
		keep[n - 1] = true;
		mark(0, n - 1, keep);
		ArrayList<IndexedPoint> result = new ArrayList<IndexedPoint>();
		for (int i = 0; i < n; i++) {
			if (keep[i]) {
				result.add(points.get(i));
			}
		}
		return result;
	}

	private void mark(int first, int last, boolean[] keep) {
		if (last - first < 2) {
			return;
		}
		double max = -1;
		int index = first;
		for (int i = first + 1; i < last; i++) {
			double d = distance(points.get(i), points.get(first), points.get(last));
			if (d > max) {
				max = d;
				index = i;
			}
		}
		if (max > tolerance) {
			keep[index] = true;
			mark(first, index, keep);
			mark(index, last, keep);
		}
	}

	private static double distance(IndexedPoint p, IndexedPoint a, IndexedPoint b) {
		double dx = b.point.x - a.point.x;
		double dy = b.point.y - a.point.y;
		double length = Math.hypot(dx, dy);
		if (length == 0) {
			return Math.hypot(p.point.x - a.point.x, p.point.y - a.point.y);
		}
		return Math.abs(dy * p.point.x - dx * p.point.y + b.point.x * a.point.y - b.point.y * a.point.x) / length;
	}
}
