// Stand-in for the maker's audit constants interface (not available): nothing of it is used, it
// is only extended.
package pnm.util;

public interface AuditConstants
{
}
